/*
 * Drives the whole game through its public fields and input processor on the headless backend,
 * each test starting from newGame(). The tests cover the menu, pause and resume, the back key on
 * both screens, purchases and restoring PRO, and flowers granted by the ad platform. Tests that
 * check persistence read saved(), so they pass only if the step under test flushed the
 * preferences.
 */
package com.fendevik.ua.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.fendevik.ua.spelling.audio.AudioPlayer;
import com.fendevik.ua.spelling.desktop.DesktopStore;
import com.fendevik.ua.spelling.screens.AltShopScreen;
import com.fendevik.ua.spelling.screens.GameMode;
import com.fendevik.ua.spelling.screens.GameScreen;
import com.fendevik.ua.spelling.widgets.Snackbar;
import org.junit.Test;
import org.mockito.Mockito;

public class SpellingGameTest extends GdxTest {

    /**
     * The store's offer ids, all of which the first test checks against the purchase object.
     */
    private static final String[] OFFERS = {"ua.spelling_remove_ads", "ua.spelling_400_flowers", "ua.spelling_1000_flowers",
            "ua.spelling_2000_flowers", "ua.spelling_6000_flowers", "ua.spelling_10000_flowers"};

    private static d exitDialog(SpellingGame game) {
        // The exit dialog is told apart by its text "Вийти з гри?"; null when it is not on the
        // stage.
        return (d) find(screen(game), actor -> actor instanceof d && "Вийти з гри?".equals(((d) actor).ak().getText().toString()));
    }

    private static GameScreen play(SpellingGame game) {
        // Starts a CAMPAIGN round; on newGame()'s cleared progress its first task is task 0.
        game.a(new GameScreen(game, GameMode.CAMPAIGN));
        return (GameScreen) game.f();
    }

    @Test
    public void createOpensTheMenuWithTheStoreInstalledAndTheMusicOn() {
        SpellingGame game = newGame();
        assertTrue(game.f() instanceof AltShopScreen);
        assertTrue(game.purchase.installed());
        for (String offer : OFFERS) assertNotEquals(com.badlogic.gdx.f.c.a_4, game.purchase.a(offer));
        Mockito.verify(game.ukulele).a(true);
        Mockito.verify(game.ukulele).a();
        assertEquals('-', game.robotoMediumFont.j().v[0]);
    }

    @Test
    public void pauseSavesResumeReachesThePlatformAndDisposeFreesTheStore() {
        SpellingGame game = newGame();
        // addFlowers() writes only in memory, so the 5 in the file shows that game.c() flushed.
        game.progress.addFlowers(5);
        game.c();
        assertEquals(5, saved().getInteger("flowers"));
        // Swapped in after start, so the check proves game.d() reads audioPlayer at call time.
        game.audioPlayer = Mockito.mock(AudioPlayer.class);
        game.d();
        Mockito.verify(game.audioPlayer).onResume();
        game.e();
        assertFalse(game.purchase.installed());
    }

    @Test
    public void backKeyOnTheMenuClosesTheShopElseAsksToQuit() {
        SpellingGame game = newGame();
        click(find(screen(game), "МАГАЗИН"));
        assertTrue(screen(game).isPopupVisible());
        // BACKSPACE acts as the back key: with the shop open it only closes the shop.
        game.inputProcessor.a(Input.Keys.BACKSPACE);
        assertFalse(screen(game).isPopupVisible());
        assertNull(exitDialog(game));

        // Keys.BACK opens the exit dialog, and ЗАЛИШИТИСЬ closes it again, leaving the menu in
        // place.
        game.inputProcessor.a(Input.Keys.BACK);
        click(find(screen(game), "ЗАЛИШИТИСЬ"));
        assertNull(exitDialog(game));
        game.inputProcessor.a(Input.Keys.BACKSPACE);
        assertNotNull(exitDialog(game));
        assertTrue(game.f() instanceof AltShopScreen);
    }

    @Test
    public void backKeyOnTheGameScreenClosesTheShopElseEndsTheRound() {
        SpellingGame game = newGame();
        GameScreen gameScreen = play(game);
        click(gameScreen.getFlowersCounter());
        game.inputProcessor.a(Input.Keys.BACKSPACE);
        assertSame(gameScreen, game.f());
        assertFalse(gameScreen.isPopupVisible());

        // Index 2 of a task line is its first wrong option, so this misses task 0: the position
        // goes to 1 and 0 becomes an error.
        click(find(gameScreen, game.progress.tasks[0].split(";")[2]));
        // With no popup, back ends the round, and the saved values show that the round was written
        // and flushed.
        game.inputProcessor.a(Input.Keys.BACKSPACE);
        assertTrue(game.f() instanceof AltShopScreen);
        assertEquals(1, saved().getInteger("position"));
        assertEquals("0", saved().getString("errors"));
    }

    @Test
    public void purchasesAddFlowersOrActivateProOnlyWhenTheStoreReportsThem() {
        SpellingGame game = newGame();
        GameScreen gameScreen = play(game);
        click(gameScreen.getFlowersCounter());
        click(find(gameScreen, actor -> actor instanceof com.fendevik.ua.spelling.widgets.HudPanel
                && "400 квіточок".equals(((com.fendevik.ua.spelling.widgets.HudPanel) actor).getTitle().getText().toString())));
        // Tapping an offer alone grants nothing; the flowers arrive only when the store reports
        // the purchase.
        assertEquals(0, game.progress.getFlowers());

        DesktopStore store = (DesktopStore) game.purchase;
        store.complete("ua.spelling_400_flowers");
        assertEquals(400, game.progress.getFlowers());
        assertTrue(gameScreen.getFlowersCounter().getLabel().hasActions());
        assertNotNull(find(gameScreen, actor -> actor instanceof Snackbar));

        assertFalse(game.progress.isPro());
        store.complete("ua.spelling_remove_ads");
        assertTrue(game.progress.isPro());
        assertNotNull(find(gameScreen, "PRO версія активована"));

        // A second game on the same, freshly cleared preferences. Its store holds the completed
        // PRO purchase while the flag is turned off, so only the restore button can bring PRO
        // back.
        SpellingGame restored = newGame();
        ((DesktopStore) restored.purchase).complete("ua.spelling_remove_ads");
        com.badlogic.gdx.g.a.getPreferences("ua.spelling").putBoolean("pro", false);
        click(find(screen(restored), "МАГАЗИН"));
        click(find(screen(restored), "ВІДНОВИТИ ПОКУПКИ"));
        assertTrue(restored.progress.isPro());
        assertNotNull(find(screen(restored), "PRO версія активована"));
    }

    @Test
    public void theAdPlatformGrantsFlowersAndShowsItsMessages() {
        SpellingGame game = newGame();
        GameScreen gameScreen = play(game);
        // 25 flowers enable the 10 and 20 hints but not the 30 one.
        game.onFlowersGranted(25);
        assertEquals("25", gameScreen.getFlowersCounter().getLabel().getText().toString());
        assertFalse(gameScreen.getFirstHintButton().isDisabled());
        assertFalse(gameScreen.getSecondHintButton().isDisabled());
        assertTrue(gameScreen.getThirdHintButton().isDisabled());
        game.showNoConnection();
        game.showVideoHint();
        // Children are counted directly, without stepping the stage, so no snackbar has been
        // removed yet. Three means the grant showed one besides the two messages.
        int snackbars = 0;
        for (com.badlogic.gdx.scenes.scene2d.b_2 actor : gameScreen.getStage().getRoot().getChildren()) {
            if (actor instanceof Snackbar) snackbars++;
        }
        assertEquals(3, snackbars);
    }
}
