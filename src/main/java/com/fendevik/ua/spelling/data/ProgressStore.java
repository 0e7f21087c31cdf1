/*
 * Loads the task list and the saved progress when built, then keeps the campaign position and the
 * errors in memory while a round is played. answer() changes only those fields; endGame() copies
 * them into the preferences and save() flushes the preferences. Nothing a round did survives a
 * restart until both have run, in that order. Flowers, PRO, the record and the music setting go
 * straight to the preferences, yet they too reach the disk only on save().
 */
package com.fendevik.ua.spelling.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.g;
import com.badlogic.gdx.utils.IntArray;
import com.fendevik.ua.spelling.screens.GameMode;

/**
 * All that the game keeps between runs, in libGDX Preferences, and the word list it plays.
 */
public class ProgressStore {

    /** One spelling task a line: the word with "_" for its gap, the right letters, then the wrong ones. */
    public final String[] tasks;

    private final Preferences prefs = g.a.getPreferences("ua.spelling");
    /** The campaign position and the errors, as the round being played leaves them; endGame() keeps them. */
    private int position;
    private final IntArray errors = new IntArray();

    public ProgressStore() {
        // The whole text is trimmed first, so a final newline adds no empty task; GameScreen trims
        // each line again before splitting it.
        tasks = g.e.b("words.txt").readString("UTF-8").trim().split("\n");
        position = prefs.getInteger("position");
        // Errors are stored comma-joined, as "3,7"; a stored value with nothing in it splits into
        // one empty piece, which the check skips.
        for (String error : prefs.getString("errors").split(",")) {
            if (!error.isEmpty()) errors.add(Integer.parseInt(error));
        }
    }

    public int getPosition() {
        return position;
    }

    public IntArray getErrors() {
        return errors;
    }

    /**
     * An answer of the round being played: the campaign moves on, and a wrong answer is kept as an
     * error until it is answered right in the errors mode.
     */
    public void answer(GameMode mode, int task, boolean right) {
        // Every campaign answer moves the position, right or wrong.
        if (mode == GameMode.CAMPAIGN) position++;
        // A task is kept only once however often it is missed, and a miss in ERRORS mode leaves it
        // kept.
        if (!right && mode != GameMode.ERRORS && !errors.contains(task)) errors.add(task);
        if (right && mode == GameMode.ERRORS) errors.removeValue(task);
    }

    /** Ends the round being played: what it answered is kept. */
    public void endGame() {
        prefs.putInteger("position", position);
        prefs.putString("errors", errors.toString(","));
    }

    public void save() {
        prefs.flush();
    }

    public int getFlowers() {
        return prefs.getInteger("flowers");
    }

    /**
     * Returns the new total read back; a negative quantity spends, so 25 and -10 give 15.
     */
    public int addFlowers(int quantity) {
        prefs.putInteger("flowers", getFlowers() + quantity);
        return getFlowers();
    }

    public void activatePro(String requestId) {
        prefs.putBoolean("pro", true);
        prefs.putString("proRequestId", requestId);
    }

    public boolean isPro() {
        return prefs.getBoolean("pro");
    }

    /** The music is on unless it is stored off. */
    public boolean isMusicEnabled() {
        return prefs.getBoolean("music", true);
    }

    public boolean isAllCompleted() {
        // Reads the stored position, not the field, so a round's progress counts only after
        // endGame().
        return prefs.getInteger("position") >= tasks.length;
    }

    /** A result that beats the arcade record becomes the record. */
    public boolean isNewRecord(int result) {
        // An equal result is not a record; with none stored the bar is 0.
        if (result <= prefs.getInteger("record")) return false;
        prefs.putInteger("record", result);
        return true;
    }

    /** Starts the campaign, the errors and the record over; flowers and PRO were paid for and stay. */
    public void resetProgress() {
        // Goes through endGame() so the zeroed fields reach the preferences; a save() is still
        // needed to flush them.
        position = 0;
        errors.clear();
        endGame();
        prefs.putInteger("record", 0);
    }
}
