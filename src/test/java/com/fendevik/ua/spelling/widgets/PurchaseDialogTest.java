/*
 * Opens the shop from the menu's МАГАЗИН button and from a game's flower counter, and checks its
 * rows in order as offer titles with their prices. Each row is a HudPanel, read as its title and
 * the Label from getChildren().a(1), joined by a space. After activatePro, the first row becomes
 * the PRO notice.
 */
package com.fendevik.ua.spelling.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fendevik.ua.spelling.GdxTest;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.screens.BaseScreen;
import com.fendevik.ua.spelling.screens.GameMode;
import com.fendevik.ua.spelling.screens.GameScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PurchaseDialogTest extends GdxTest {

    /**
     * find only serves to walk the actors here: the predicate always returns false, so no actor is
     * picked and every HudPanel met is added to rows.
     */
    private static List<String> rows(BaseScreen screen) {
        List<String> rows = new ArrayList<>();
        find(screen, actor -> {
            if (actor instanceof HudPanel) {
                rows.add(((HudPanel) actor).getTitle().getText() + " " + ((com.badlogic.gdx.scenes.scene2d.ui.Label) ((HudPanel) actor).getChildren().a(1)).getText());
            }
            return false;
        });
        return rows;
    }

    @Test
    public void theShopShowsAnOfferARowAndClosesWithItsButton() {
        SpellingGame game = newGame();
        click(find(screen(game), "МАГАЗИН"));
        assertEquals(List.of("Без реклами 79 грн", "400 квіточок 29 грн", "1000 квіточок 59 грн", "2000 квіточок 99 грн",
                "6000 квіточок 249 грн", "10000 квіточок 399 грн"), rows(screen(game)));
        assertNotNull(find(screen(game), "ВІДНОВИТИ ПОКУПКИ"));
        // The CloseButton hides the popup.
        click(find(screen(game), actor -> actor instanceof CloseButton));
        assertFalse(screen(game).isPopupVisible());

        // With pro active, tapping the flower counter in a game opens the same shop.
        game.progress.activatePro("request-1");
        game.a(new GameScreen(game, GameMode.CAMPAIGN));
        click(((GameScreen) game.f()).getFlowersCounter());
        assertTrue(screen(game).isPopupVisible());
        // The first row's second Label is empty, which leaves the trailing space.
        assertEquals("PRO версія активована ", rows(screen(game)).get(0));
    }
}
