/*
 * Checks ProgressStore against the "ua.spelling" preferences it saves. Flowers and the pro flag
 * survive resetProgress, while position, errors and the record are cleared. A record must be
 * strictly higher than the last one. The campaign counts as completed only when endGame follows
 * answers to every task. An error leaves the list only after a right answer in ERRORS mode. Every
 * test starts from cleared preferences and a new store, and the error test builds a second
 * ProgressStore to see what endGame persisted.
 */
package com.fendevik.ua.spelling.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.g;
import com.fendevik.ua.spelling.GdxTest;
import com.fendevik.ua.spelling.screens.GameMode;
import org.junit.Before;
import org.junit.Test;

public class ProgressStoreTest extends GdxTest {

    private ProgressStore progress;

    @Before
    public void emptyProgress() {
        // Preferences are cleared before the store is built, so no saved state from an earlier
        // test reaches it; a new ProgressStore does read what was persisted, as the error test
        // shows.
        g.a.getPreferences("ua.spelling").clear();
        progress = new ProgressStore();
    }

    @Test
    public void keepsFlowersAndProThroughSaveAndReset() {
        assertTrue(progress.isMusicEnabled());
        // addFlowers returns the new total: 0 + 400 = 400, then 400 - 10 = 390.
        assertEquals(400, progress.addFlowers(400));
        assertEquals(390, progress.addFlowers(-10));
        progress.activatePro("request-1");
        // This is progress made before the reset: a campaign mistake on task 0, an ended round and
        // a record of 7.
        progress.answer(GameMode.CAMPAIGN, 0, false);
        progress.endGame();
        progress.isNewRecord(7);
        progress.resetProgress();
        progress.save();

        HeadlessPreferences stored = saved();
        assertEquals(390, stored.getInteger("flowers"));
        assertTrue(stored.getBoolean("pro"));
        assertEquals(0, stored.getInteger("position"));
        assertEquals("", stored.getString("errors"));
        // A score of 1 counts as a record again, so resetProgress also dropped the record of 7.
        assertTrue(progress.isNewRecord(1));
    }

    @Test
    public void aRecordMustBeatTheOldOne() {
        // Only a strictly greater score is a record: 5 on the empty store, then not 5 again and
        // not 3, but 6.
        assertTrue(progress.isNewRecord(5));
        assertFalse(progress.isNewRecord(5));
        assertFalse(progress.isNewRecord(3));
        assertTrue(progress.isNewRecord(6));
    }

    @Test
    public void theCampaignIsCompletedWhenARoundEndsPastTheLastTask() {
        for (int task = 0; task < progress.tasks.length; task++) {
            progress.answer(GameMode.CAMPAIGN, task, true);
        }
        // Answering every task right does not complete the campaign yet; only endGame records that
        // the round ended past the last task.
        assertFalse(progress.isAllCompleted());
        progress.endGame();
        assertTrue(progress.isAllCompleted());
    }

    @Test
    public void anErrorStaysUntilAnsweredRightInTheErrorsMode() {
        // Campaign and arcade mistakes both add to the errors. Task 3 is kept once although it was
        // missed twice, and a wrong answer in ERRORS mode leaves it in place.
        progress.answer(GameMode.CAMPAIGN, 3, false);
        progress.answer(GameMode.ARCADE, 3, false);
        progress.answer(GameMode.ARCADE, 5, false);
        progress.answer(GameMode.ERRORS, 3, false);
        progress.endGame();
        assertArrayEquals(new int[] {3, 5}, new ProgressStore().getErrors().toArray());

        // Only the right answer in ERRORS mode removes task 3; a right answer to task 5 in
        // CAMPAIGN leaves it listed.
        progress.answer(GameMode.ERRORS, 3, true);
        progress.answer(GameMode.CAMPAIGN, 5, true);
        progress.endGame();
        assertArrayEquals(new int[] {5}, new ProgressStore().getErrors().toArray());
    }
}
