/*
 * The three kinds of round that GameScreen plays and ProgressStore scores differently.
 */
package com.fendevik.ua.spelling.screens;

public enum GameMode {
    CAMPAIGN,
    ARCADE,
    ERRORS
}
