/*
 * A table holding a message label and, when action text is given, a button that takes the bar off
 * its parent when tapped. show() adds the bar to a stage and gives it actions that end with
 * removeActor(), so it leaves without other code having to remove it.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.h;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.f;

/** A message at the bottom of the screen that goes away by itself, or with its button. */
public class Snackbar extends f {

    public Snackbar(String text, Skin skin) {
        this(text, null, skin);
    }

    /**
     * The short constructor passes null here, which leaves out the button.
     */
    public Snackbar(String text, String actionText, Skin skin) {
        setBackground(skin.f("snackbar"));
        Label label = new Label(text, skin, "snackbar");
        label.c(true);
        e(label).b(actionText == null ? 936f : 696f).g(72f).h(72f).c(168f);
        if (actionText != null) {
            TextButton action = new TextButton(actionText, skin, "snackbar");
            action.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    // Runs inside the bar, so this removes the whole bar and not just the button.
                    remove();
                }
            });
            e(action).h(48f);
        }
    }

    public void show(h stage) {
        f_();
        c(stage.j(), p());
        A().L = 0;
        stage.b(this);
        // removeActor() is the last action given, so the bar takes itself off the stage after its
        // delay.
        a(Actions.a(Actions.c(0.3f), Actions.delay(4f), Actions.b(0.3f), Actions.removeActor()));
    }
}
