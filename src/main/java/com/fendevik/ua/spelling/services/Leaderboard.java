/*
 * Names the leaderboards a score can be submitted to; there is only the arcade one.
 */
package com.fendevik.ua.spelling.services;

public enum Leaderboard {
    leaderboard_arcade
}
