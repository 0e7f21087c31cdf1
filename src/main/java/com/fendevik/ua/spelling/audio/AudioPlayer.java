/*
 * The game's two calls into the platform: a hook for when the game resumes, and submitting a score
 * to a Leaderboard.
 */
package com.fendevik.ua.spelling.audio;

import com.fendevik.ua.spelling.services.Leaderboard;

/**
 * The platform's services, handed in by the start: each platform has its own, the desktop a stand-in.
 */
public interface AudioPlayer {

    void onResume();

    void submitScore(Leaderboard leaderboard, int score);
}
