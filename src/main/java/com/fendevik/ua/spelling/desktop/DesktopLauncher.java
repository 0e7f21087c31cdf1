/*
 * Builds the game with the desktop purchase and platform objects set in its fields, and opens it
 * in a 540 by 960 window.
 */
package com.fendevik.ua.spelling.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fendevik.ua.spelling.SpellingGame;

/** Starts the game in a desktop window, with the desktop stand-ins of the store and the platform. */
public class DesktopLauncher {

    /**
     * The tests build the game here too, so they run with the same desktop services.
     */
    public static SpellingGame createGame() {
        SpellingGame game = new SpellingGame();
        game.purchase = new DesktopStore();
        game.audioPlayer = new DesktopPlatform();
        return game;
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Український правопис");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(createGame(), config);
    }
}
