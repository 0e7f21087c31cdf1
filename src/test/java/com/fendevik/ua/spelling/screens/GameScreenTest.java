/*
 * Plays whole GameScreen rounds by clicking answer buttons. Each task in progress.tasks is split
 * on ';': field 1 is the text clicked for a right answer and field 2 the text for a wrong one.
 * play answers every task this way and reads back the title of the result. The tests cover the
 * twelve-task campaign and its saved mistakes, the arcade's stop at the first wrong answer and its
 * leaderboard score, the errors mode, and what the three hints cost in flowers.
 */
package com.fendevik.ua.spelling.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.fendevik.ua.spelling.GdxTest;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.desktop.DesktopPlatform;
import com.fendevik.ua.spelling.services.Leaderboard;
import org.junit.Test;

public class GameScreenTest extends GdxTest {

    /**
     * The cast needs game.f() to return a GameScreen right after game.a is given one; anything
     * else throws ClassCastException.
     */
    static GameScreen start(SpellingGame game, GameMode mode) {
        game.a(new GameScreen(game, mode));
        return (GameScreen) game.f();
    }

    /**
     * screen.task is read on each call, so the option follows the round as it moves from task to
     * task.
     */
    private static String option(GameScreen screen, int part) {
        return screen.game.progress.tasks[screen.task].split(";")[part];
    }

    /** Answers the tasks of the round, right or wrong as given, and returns the title of the result. */
    private static String play(SpellingGame game, GameMode mode, boolean... answers) {
        GameScreen screen = start(game, mode);
        // Each answer is looked up again after the click before it. Callers must pass exactly as
        // many answers as the round asks, so an arcade call ends with its one wrong answer.
        for (boolean right : answers) click(find(screen, option(screen, right ? 1 : 2)));
        d result = (d) find(screen(game), actor -> actor instanceof d);
        return result.ak().getText().toString();
    }

    @Test
    public void aCampaignRoundAsksTwelveTasksAndKeepsItsMistakes() {
        SpellingGame game = newGame();
        boolean[] right = new boolean[12];
        java.util.Arrays.fill(right, true);
        // Round one answers tasks 0 to 11, all right.
        assertEquals("Ваш результат: 12", play(game, GameMode.CAMPAIGN, right));
        // Round two asks tasks 12 to 23, so wrong answers at indexes 1 and 5 are tasks 13 and 17,
        // and the position ends at 24.
        right[1] = right[5] = false;
        assertEquals("Ваш результат: 10", play(game, GameMode.CAMPAIGN, right));
        assertEquals(24, game.progress.getPosition());
        assertArrayEquals(new int[] {13, 17}, game.progress.getErrors().toArray());
    }

    @Test
    public void arcadeEndsAtTheFirstWrongAnswerAndSubmitsItsRecord() {
        SpellingGame game = newGame();
        // Three right answers and then a wrong one score 3 and beat the empty record. The next
        // round scores 1, which is no record.
        assertEquals("Новий рекорд: 3", play(game, GameMode.ARCADE, true, true, true, false));
        assertEquals("Ваш результат: 1", play(game, GameMode.ARCADE, true, false));
        // The platform keeps the larger score for each board, so its best stays 3 whether or not
        // the 1 was submitted.
        assertEquals(3, (int) ((DesktopPlatform) game.audioPlayer).best.get(Leaderboard.leaderboard_arcade));
    }

    @Test
    public void theErrorsModeClearsTheErrorsAnsweredRight() {
        SpellingGame game = newGame();
        // Errors 4 and 9 are asked in that order: the wrong answer on 4 keeps it, and the right
        // answer on 9 removes it.
        game.progress.answer(GameMode.CAMPAIGN, 4, false);
        game.progress.answer(GameMode.CAMPAIGN, 9, false);
        assertEquals("Вітаємо!", play(game, GameMode.ERRORS, false, true));
        assertArrayEquals(new int[] {4}, game.progress.getErrors().toArray());
    }

    @Test
    public void aHintSpendsItsFlowersAndIsOffBelowItsCost() {
        SpellingGame game = newGame();
        // With 60 flowers, the third hint skips to task 1 and costs 30, which leaves 30.
        game.progress.addFlowers(60);
        GameScreen screen = start(game, GameMode.CAMPAIGN);
        click(screen.getThirdHintButton());
        assertEquals(1, screen.task);
        assertEquals(30, game.progress.getFlowers());

        // The second hint costs 20 (30 down to 10) and sets the right option's A() to Color.GREEN.
        // With 10 left, that hint is off, while the first hint can still be used.
        click(screen.getSecondHintButton());
        assertEquals(Color.GREEN, find(screen, option(screen, 1)).A());
        assertEquals("10", screen.getFlowersCounter().getLabel().getText().toString());
        assertTrue(screen.getSecondHintButton().isDisabled());
        assertFalse(screen.getFirstHintButton().isDisabled());

        // The first hint spends the last 10 flowers and hides one TextButton, and at 0 flowers it
        // is off too.
        click(screen.getFirstHintButton());
        assertNotNull(find(screen, actor -> actor instanceof TextButton && !actor.isVisible()));
        assertTrue(screen.getFirstHintButton().isDisabled());
        assertEquals(0, game.progress.getFlowers());
    }
}
