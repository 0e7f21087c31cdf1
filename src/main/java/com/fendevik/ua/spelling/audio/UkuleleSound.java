package com.fendevik.ua.spelling.audio;

/** The type of SpellingGame.ukuleleSound; the ukulele music itself is SpellingGame.ukulele. */
public class UkuleleSound {
}
