/*
 * Holds DEBUG, a single compile-time switch, set on here.
 */
package com.fendevik.ua.spelling;

public class Settings {

    /** On: the log shows every step (debug level); off: logging is off. */
    public static final boolean DEBUG = true;
}
