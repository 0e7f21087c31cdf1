/*
 * Shows ResultScreen for chosen scores and modes and checks what its dialog offers. Campaign
 * scores get a message by band. ДАЛІ replays the same mode, and МЕНЮ returns to AltShopScreen.
 * Once the campaign is complete, the dialog offers ЗАЧЕКАТИ and СПОЧАТКУ, and the latter asks for
 * confirmation and then resets the progress but keeps the flowers.
 */
package com.fendevik.ua.spelling.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.g;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.fendevik.ua.spelling.GdxTest;
import com.fendevik.ua.spelling.SpellingGame;
import org.junit.Test;
import org.mockito.Mockito;

public class ResultScreenTest extends GdxTest {

    /**
     * Returns the first d found in the screen after game.a is given the new ResultScreen.
     */
    private static d show(SpellingGame game, int result, GameMode mode) {
        game.a(new ResultScreen(game, result, mode));
        return (d) find(screen(game), actor -> actor instanceof d);
    }

    private static String message(d dialog) {
        // The message is taken from the first child of dialog.P(), cast to Label, so the test
        // breaks if anything is placed before it.
        return ((Label) dialog.P().getChildren().first()).getText().toString();
    }

    @Test
    public void campaignResultsGetTheTextOfTheirBand() {
        SpellingGame game = newGame();
        // The scores 12, 9 and 0 each fall in a different band, from the top score down to none.
        assertEquals("Найкращий результат! Спробувати ще, чи повернутись до меню?", message(show(game, 12, GameMode.CAMPAIGN)));
        assertEquals("Добре! Спробувати ще, чи повернутись до меню?", message(show(game, 9, GameMode.CAMPAIGN)));
        assertEquals("Нікому не кажіть! :) Спробувати ще, чи повернутись до меню?", message(show(game, 0, GameMode.CAMPAIGN)));
    }

    @Test
    public void nextReplaysTheModeAndMenuGoesToTheMenuWithTheMusicOn() {
        SpellingGame game = newGame();
        show(game, 5, GameMode.ARCADE);
        click(find(screen(game), "ДАЛІ"));
        assertEquals(GameMode.ARCADE, ((GameScreen) game.f()).gameMode);
        show(game, 5, GameMode.ARCADE);
        click(find(screen(game), "МЕНЮ"));
        assertTrue(game.f() instanceof AltShopScreen);
        // Only the total of three a() calls over the two shows and the menu click is checked, not
        // which step made each call.
        Mockito.verify(game.ukulele, Mockito.times(3)).a();
    }

    @Test
    public void onceAllIsCompletedRestartAsksAndResetsTheProgress() {
        SpellingGame game = newGame();
        game.progress.addFlowers(50);
        // The saved position is set equal to tasks.length without playing any round, and that is
        // enough for the title below and for isAllCompleted.
        g.a.getPreferences("ua.spelling").putInteger("position", game.progress.tasks.length);
        assertEquals("ОГО! Ви все пройшли", show(game, 12, GameMode.CAMPAIGN).ak().getText().toString());
        // ЗАЧЕКАТИ goes to the menu and leaves the completed progress as it is.
        click(find(screen(game), "ЗАЧЕКАТИ"));
        assertTrue(game.f() instanceof AltShopScreen);
        assertTrue(game.progress.isAllCompleted());

        // The completed campaign also changes the ARCADE result, which offers СПОЧАТКУ too.
        show(game, 12, GameMode.ARCADE);
        click(find(screen(game), "СПОЧАТКУ"));
        // Both the result and the confirmation are d instances, so the title picks out the
        // confirmation, and its own СПОЧАТКУ button is searched for inside it rather than the one
        // on the result.
        d confirm = (d) find(screen(game), actor -> actor instanceof d && "Почати спочатку?".equals(((d) actor).ak().getText().toString()));
        click(find(confirm, actor -> actor instanceof com.badlogic.gdx.scenes.scene2d.ui.TextButton
                && "СПОЧАТКУ".equals(((com.badlogic.gdx.scenes.scene2d.ui.TextButton) actor).getText().toString())));
        assertTrue(game.f() instanceof AltShopScreen);
        // The reset clears completion but keeps the 50 flowers.
        assertFalse(game.progress.isAllCompleted());
        assertEquals(50, game.progress.getFlowers());
    }
}
