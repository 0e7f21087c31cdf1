/*
 * Shows one background drawable picked from the skin and gives it a two-step action built from the
 * vertical flag. The constructor runs loadBackground first, because startAnimation reads the flag
 * and the final call reads the drawable that it stores.
 */
package com.fendevik.ua.spelling.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.fendevik.ua.spelling.assets.AppSkin;

public class BackgroundActor extends b_2 {

    private Drawable background;
    private boolean vertical;
    /**
     * Amplitude 40 and duration 3 feed both moves; vertical backgrounds put the amplitude in the
     * second argument, horizontal ones in the first.
     */
    private final float amplitude = 40,
            duration = 3;

    public BackgroundActor(AppSkin s) {
        loadBackground(s);
        startAnimation();
        c(background.e(), background.f());
    }

    private void startAnimation() {
        com.badlogic.gdx.scenes.scene2d.a.g xMove, yMove;
        // The two moves in each pair use opposite signs over the same duration: (0, 40) then (0,
        // -40) when vertical, (-40, 0) then (40, 0) otherwise.
        if (vertical) {
            xMove = Actions.a(0,amplitude,duration);
            yMove = Actions.a(0,-amplitude,duration);
        } else {
            xMove = Actions.a(-amplitude,0,duration);
            yMove = Actions.a(amplitude,0,duration);
        }

        a(Actions.a(Actions.a(xMove, yMove)));
    }

    private void loadBackground(AppSkin s) {
        // This one flag picks both the file prefix here and the move pair in startAnimation.
        vertical = MathUtils.a();
        String name;
        // Example: if MathUtils.a(1, 7) gives 3, name is "backgrounds/vert_3"; the horizontal
        // branch uses bounds 1 and 5 with the prefix "horiz_".
        if (vertical)
            name =
                    "backgrounds/" +
                            "vert_" + MathUtils.a(1, 7);

        else
            name =
                    "backgrounds/" +
                            "horiz_" + MathUtils.a(1, 5);

        background = s.f(name);
    }

    public boolean isVertical() {
        return vertical;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // apply the actor's color
        batch.a(A());

        background.draw(batch, m(),n(), o(), p());
    }


} /* ====> end of BackgroundActor class  <====  */
