/*
 * A table that shows the game's title in an "appBar" label, over the background the skin gives for
 * "appBar", laid out from the width it is given.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.f;
import com.fendevik.ua.spelling.SpellingGame;

/** The bar under the status bar, as wide as the screen, with the game's name. */
public class ApplicationBar extends f {

    public ApplicationBar(SpellingGame game, Skin skin, float width) {
        setBackground(skin.f("appBar"));
        Label title = new Label("Український правопис", skin, "appBar");
        e(title).b(width - 72f).c(168f).g(72f);
    }
}
