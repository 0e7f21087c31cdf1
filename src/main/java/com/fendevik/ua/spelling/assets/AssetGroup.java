/*
 * The groups that GameAssets.loadGroup matches to choose which Asset entries to queue.
 */
package com.fendevik.ua.spelling.assets;

public enum AssetGroup {
    BASE,

    SPLASH,

    LOADING,

    GAME,

    FINISH
}
