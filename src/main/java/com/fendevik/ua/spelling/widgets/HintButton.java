/*
 * The text puts the cost on a second line under the hint's name. With cost 20, 20 flowers enable
 * the button and 19 disable it.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** A hint that costs flowers: it is off while the player has fewer than its cost. */
public class HintButton extends TextButton {

    public final int cost;

    public HintButton(String text, int cost, Skin skin) {
        super(text + "\n" + cost, skin, "hint");
        this.cost = cost;
    }

    public void setFlowers(int flowers) {
        setDisabled(flowers < cost);
    }
}
