package com.fendevik.ua.spelling.actors.cock;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

public class CockPart extends b_2 {

    private Polygon polygon;
    private Drawable drawable;

    public CockPart(String name, Drawable drawable, Color color) {

        a(name);


        // Matched by exact name; Cock checks the same "eye" string.
        if (name.equals("eye")) {
            a(Boolean.valueOf(true));
            c(1);
        }

        this.drawable = drawable;

        // A null color leaves the actor's default color, which is what the eye relies on.
        if (color != null) a(color);
        c(drawable.e(), drawable.f());
    }

    // Scene2d's Actor class method, which determines whether the touch happened above the actor
    // Uses the polygon shape if it is set, otherwise the bounding rectangle.
    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        // When a touchable hit is asked for, a part that is not enabled returns null, which lets
        // touches on the eye pass through.
        if (touchable && j() != Touchable.enabled) return null;
        if (polygon == null) return x >= 0 && x < o() && y >= 0 && y < p() ? this : null;
        // Once a polygon is set it replaces the rectangle, so touches in transparent corners fall
        // through to parts behind.
        return polygon.a(x, y) ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // apply the actor's color
        batch.a(A());

        if (l() == null) {
            drawable.draw(batch, m(), n(), o(), p());
        } else {
            ((TransformDrawable) drawable).draw(batch, m(), n(), v(), w(), o(), p(), x(), y(), z());
        }
    }


    public void setPolygon(float[] vertices) {
        // Replaces any earlier shape. The array must hold x,y pairs.
        polygon = new Polygon(vertices);
    }


} /* ====> end of CockPart class  <====  */
