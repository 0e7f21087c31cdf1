/*
 * Drives the menu screen, AltShopScreen, through clicks and simulated taps. Each mode button must
 * start a GameScreen in its own GameMode and call glDeleteProgram on the mocked gl20. Taps on the
 * Cock's body step its A() value through the skin's colours and start actions on the eye.
 * startFlowerQuest and stopFlowerQuest add and remove the quest text.
 */
package com.fendevik.ua.spelling.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.h;
import com.fendevik.ua.spelling.GdxTest;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.actors.cock.Cock;
import org.junit.Test;
import org.mockito.Mockito;

public class AltShopScreenTest extends GdxTest {

    /**
     * Builds a touchDown event at stage point (x, y) and fires it at whatever stage.hit returns
     * there with touchable set to true, then returns that target so the caller can check what was
     * hit. If nothing is hit, target is null and fire throws NullPointerException, so callers must
     * tap on something.
     */
    private static b_2 tap(h stage, float x, float y) {
        b_2 target = stage.hit(x, y, true);
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setStage(stage);
        event.setStageX(x);
        event.setStageY(y);
        target.fire(event);
        return target;
    }

    @Test
    public void eachModeButtonStartsARoundInItsModeAndReleasesTheMenusShader() {
        SpellingGame game = newGame();
        // An arcade mistake on task 2 is saved first, so the errors list is not empty when the
        // ПОМИЛКИ button is pressed.
        game.progress.answer(GameMode.ARCADE, 2, false);
        // The labels are in GameMode.values() order, because mode.ordinal() picks the label for
        // each mode.
        String[] buttons = {"КАМПАНІЯ", "АРКАДА", "ПОМИЛКИ"};
        for (GameMode mode : GameMode.values()) {
            // A new menu is needed on every pass because the click before it left a GameScreen as
            // game.f().
            game.a(new AltShopScreen(game));
            b_2 button = find(screen(game), buttons[mode.ordinal()]);
            // Calls made while the menu was built are cleared, so the verify counts only what the
            // click causes.
            Mockito.clearInvocations(g.gl20);
            click(button);
            Mockito.verify(g.gl20).glDeleteProgram(Mockito.anyInt());
            assertEquals(mode, ((GameScreen) game.f()).gameMode);
        }
    }

    @Test
    public void aTapOnAFeatherChangesItsColourAndEveryTapBlinksTheEye() {
        SpellingGame game = newGame();
        h stage = screen(game).getStage();
        Cock cock = (Cock) find(screen(game), actor -> actor instanceof Cock);
        b_2 body = cock.findActor("body");
        b_2 eye = cock.findActor("eye");
        // The tapped body steps through otherColors: the first tap gives index 3 and the second
        // gives index 4.
        Color[] colors = game.skin.a(Cock.CockStyle.class).otherColors;

        // The tap point adds 300 and 100 to the sums of the cock's and the body's m() and n()
        // values. The hit test must return the body itself there, not the eye or another part.
        assertSame(body, tap(stage, cock.m() + body.m() + 300f, cock.n() + body.n() + 100f));
        assertEquals(colors[3], body.A());
        assertTrue(eye.hasActions());
        assertSame(body, tap(stage, cock.m() + body.m() + 300f, cock.n() + body.n() + 100f));
        assertEquals(colors[4], body.A());

        // Three one-second act steps let the eye's actions run out, so the next tap is seen to
        // start them afresh.
        for (int frame = 0; frame < 3; frame++) stage.act(1f);
        assertFalse(eye.hasActions());
        // A tap near the corner hits no CockPart. It still starts the eye's actions, but the body
        // keeps colour 4.
        b_2 outside = tap(stage, 10f, 10f);
        assertFalse(outside instanceof com.fendevik.ua.spelling.actors.cock.CockPart);
        assertEquals(colors[4], body.A());
        assertTrue(eye.hasActions());
    }

    @Test
    public void theFlowerQuestShowsAndGoes() {
        SpellingGame game = newGame();
        game.startFlowerQuest();
        assertNotNull(find(screen(game), "Отримайте квіточки!"));
        // After stopFlowerQuest, finding the quest text must give null, not a hidden actor.
        game.stopFlowerQuest();
        assertNull(find(screen(game), "Отримайте квіточки!"));
    }
}
