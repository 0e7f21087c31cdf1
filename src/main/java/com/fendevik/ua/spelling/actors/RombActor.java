/*
 * Draws the "romb" skin entry through the nine-value TransformDrawable draw and disables touch on
 * itself.
 */
package com.fendevik.ua.spelling.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.fendevik.ua.spelling.assets.AppSkin;

public class RombActor extends b_2 {

    private TransformDrawable drawable;

    public RombActor(AppSkin s) {
        super();
        // The cast requires the "romb" entry to be a TransformDrawable; any other kind throws
        // ClassCastException here.
        drawable = (TransformDrawable) s.f("romb");
        a(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // apply the actor's color
        batch.a(A());

        drawable.draw(batch, m(), n(), v(), w(), o(), p(), x(), y(), z());
    }

} /* ====> end of RombActor class  <====  */
