package com.fendevik.ua.spelling.audio;

/** The type of SpellingGame.soundSettings; the music setting itself is kept by ProgressStore. */
public class SoundSettings {
}
