/*
 * A plain Button built from a skin and a style name, adding nothing of its own.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CloseButton extends Button {

    public CloseButton(Skin skin, String styleName) {
        super(skin, styleName);
    }
}
