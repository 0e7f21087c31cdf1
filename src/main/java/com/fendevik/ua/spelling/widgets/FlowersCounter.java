/*
 * Shows the flower count as the text of a button in the "flowers" style. setFlowers() replaces
 * that text, and the screen holding the button adds the tap listener that opens the shop.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** The player's flowers; a tap opens the shop. */
public class FlowersCounter extends TextButton {

    public FlowersCounter(Skin skin, int flowers) {
        super(String.valueOf(flowers), skin, "flowers");
    }

    public Label getLabel() {
        return V();
    }

    public void setFlowers(int flowers) {
        getLabel().a((CharSequence) String.valueOf(flowers));
    }
}
