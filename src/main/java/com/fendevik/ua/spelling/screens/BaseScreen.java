/*
 * Abstract base for the game's screens, holding one h stage per screen, built from game.viewport
 * and a k(1000, c.m()). a() passes that stage to game.inputHandler.a, and d() passes it to
 * inputHandler.b. a(float) clears the colour buffer before subclasses draw. dispose() releases the
 * stage, then the batch's shader, then the batch. The popup field records an open PurchaseDialog.
 */
package com.fendevik.ua.spelling.screens;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.p;
import com.badlogic.gdx.scenes.scene2d.h;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.widgets.PurchaseDialog;

public abstract class BaseScreen implements p {

    /**
     * getClass() gives the runtime subclass, so every message passed to g.a.a carries that
     * subclass's name, such as "ResultScreen".
     */
    final String tag = getClass().getSimpleName();
    public final SpellingGame game;
    protected h stage;
    /** The shop, while it is open on this screen's stage. */
    protected PurchaseDialog popup;

    BaseScreen(SpellingGame game) {
        g.a.a(tag, tag + "()");
        this.game = game;
        this.stage = new h(game.viewport, new k(1000, c.m()));
        this.stage.a(false);
    }

    @Override
    public void a() {
        g.a.a(tag, "show()");
        game.inputHandler.a(stage);
    }

    @Override
    public void a(float dt) {
        // Only the colour buffer is cleared; subclasses call super.a(dt) first and then draw their
        // stage.
        g.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void a(int width, int height) {
        g.a.a(tag, "resize() :: to: " + width + " * " + height);
        stage.i().a(width, height, true);
    }

    @Override
    public void b() {
        g.a.a(tag, "pause()");
    }

    @Override
    public void c() {
        g.a.a(tag, "resume()");
    }

    @Override
    public void d() {
        g.a.a(tag, "hide()");
        game.inputHandler.b(stage);
    }

    public void dispose() {
        g.a.a(tag, "dispose()");
        stage.c();
        // The stage does not own its batch, nor the batch its shader.
        stage.getBatch().getShader().dispose();
        stage.getBatch().dispose();
    }

    public boolean isPopupVisible() {
        return popup != null;
    }

    /**
     * Requires popup to be non-null, so check isPopupVisible() first. Setting popup to null
     * afterwards makes isPopupVisible() return false.
     */
    public void hidePopup() {
        popup.V();
        popup = null;
    }

    public h getStage() {
        return this.stage;
    }
}
