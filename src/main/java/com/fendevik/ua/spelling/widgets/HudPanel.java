/*
 * A Button laid out as a row of two labels, the title and then the price. getTitle() lets callers
 * find a row by its text, as the tests do for an offer. setPrice() changes the shown price after
 * construction.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** A shop row: its title on the left, its price on the right. */
public class HudPanel extends Button {

    private final Label title;
    private final Label price;

    public HudPanel(String title, Skin skin, String styleName, String price) {
        super(skin, styleName);
        this.title = new Label(title, skin);
        this.price = new Label(price, skin);
        e(this.title).expandX().left().g(180f);
        e(this.price).h(48f);
    }

    public Label getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price.a((CharSequence) price);
    }
}
