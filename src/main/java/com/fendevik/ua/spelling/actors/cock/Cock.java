/*
 * Builds a cock figure from thirteen CockPart objects whose drawables and starting colours come
 * from a CockStyle taken from the skin. applyStyle must run before buildParts: it creates each
 * part, sets its offset and its touch polygon, and fills parts, which buildParts then walks. For
 * every part except the eye, buildParts adds a touch listener that moves the part to the next
 * colour in style.otherColors. It also adds listeners to the container that run an action on the
 * eye.
 */
package com.fendevik.ua.spelling.actors.cock;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.h;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.fendevik.ua.spelling.assets.AppSkin;

public class Cock extends Group {

    private CockStyle style;
    /**
     * Ordered, with room for 13 entries, one for each part that applyStyle adds.
     */
    private final Array<CockPart> parts = new Array<CockPart>(true, 13, CockPart.class);
    private h container;
    /**
     * Kept apart from the other parts because the container listeners act on it directly.
     */
    private CockPart eye;

    public Cock(AppSkin skin, h container) {
        this.container = container;
        // The order matters: parts stays empty until applyStyle fills it, so reversing these calls
        // would leave buildParts with nothing to walk.
        applyStyle(skin.a(CockStyle.class));
        buildParts();
    }

    private void buildParts(){
        for (int i = 0; i < parts.b; i++) {

            b_2 part = parts.a(i);
            c(part);

            // Добавляем возможность изменения цвета перьев, кроме глаза
            if (!part.B().equals("eye")){
                part.a(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                        // The index of the current colour plus one, taken modulo the length, picks
                        // the next colour; with five colours, index 4 gives (4 + 1) % 5 = 0, which
                        // wraps to the first.
                        int colorIdx = Array.b(style.otherColors).b(part.A(), false);
                        part.a(style.otherColors[(colorIdx + 1) % style.otherColors.length]);
                        event.c();

                        // Returning false means this listener does not claim the touch, so it gets
                        // no touchUp or touchDragged for it.
                        return false;
                    }
                });

            } else {
                // Глаз не реагирует на клики
                part.a(Touchable.disabled);
            }


            // Глаз моргает при любом клике по контейнеру
            container.a(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // eye is read at touch time, so applyStyle must already have set it.
                    eye.a(Actions.a(Actions.b(1, 0.1f, 0.1f), Actions.b(1, 1, 0.1f)));

                    return false;
                }
            });


        }
    }


    // Applies a style and creates the parts of the cock
    private void applyStyle(CockStyle style) {
        // style supplies every drawable and colour below, so a null style is rejected before any
        // part is built.
        if (style == null) throw new IllegalArgumentException("CockStyle style cannot be null.");
        this.style = style;

        // otherColors must hold at least five entries, because indices 0 to 4 are read; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        CockPart leg = new CockPart("leg", style.leg, this.style.otherColors[0]);
        CockPart koleno = new CockPart("koleno", style.koleno, this.style.otherColors[1]);
        CockPart body = new CockPart("body", style.body, this.style.otherColors[2]);
        CockPart neck = new CockPart("neck", style.neck, this.style.otherColors[0]);
        CockPart klyuv = new CockPart("klyuv", style.klyuv, this.style.otherColors[4]);
        CockPart grebenBack = new CockPart("grebenBack", style.grebenBack, this.style.otherColors[0]);
        CockPart head = new CockPart("head", style.head, this.style.otherColors[3]);
        CockPart soplya = new CockPart("soplya", style.soplya, this.style.otherColors[4]);
        CockPart grebenFront = new CockPart("grebenFront", style.grebenFront, this.style.otherColors[1]);
        CockPart hvostBack = new CockPart("hvostBack", style.hvostBack, this.style.otherColors[3]);
        CockPart hvostFront = new CockPart("hvostFront", style.hvostFront, this.style.otherColors[1]);
        CockPart krilo = new CockPart("krilo", style.krilo, this.style.otherColors[0]);
        // A null colour makes CockPart skip its colour call, so the eye keeps its own tint and has
        // no entry in the colour cycle.
        eye = new CockPart("eye", style.eye, null);

        //задаем начальные координаты перьев и полигоны

        leg.a(419,0);

        koleno.a(378,153);
        // Polygon vertices are x,y pairs in the part's own space, and CockPart.hit tests touches
        // against them instead of its rectangle; koleno's four pairs span x 0 to 225 and y 25 to
        // 160, a 225 by 135 box.
        koleno.setPolygon(new float[]{
                0,25,
                0,160,
                225,160,
                225,25
        });

        body.a(173,278);
        body.setPolygon(new float[]{
                20,388,
                471,388,
                692,330,
                410,34,
                228,34
        });

        neck.a(633,584);
        neck.setPolygon(new float[]{
                20,94,
                73,227,
                127,227,
                237,28
        });

        klyuv.a(575,905);
        klyuv.setPolygon(new float[]{
                0,0,
                0,114,
                29,114,
                64,67,
                53,28
        });

        grebenBack.a(653,881);
        grebenBack.setPolygon(new float[]{
                47,97,
                120,152,
                105,173,
                124,188,
                210,95,
                121,37
        });

        head.a(572,786);
        head.setPolygon(new float[]{
                31,75,
                67,186,
                187,143,
                155,32
        });

        soplya.a(566,725);
        soplya.setPolygon(new float[]{
                0,0,
                0,114,
                36,133,
                97,94,
                88,0
        });

        grebenFront.a(573,929);
        grebenFront.setPolygon(new float[]{
                30,131,
                129,199,
                198,102,
                100,31
        });

        hvostBack.a(113,579);
        hvostBack.setPolygon(new float[]{
                36,134,
                39,443,
                349,349,
                367,34,
                131,175,
                68,125
        });

        hvostFront.a(0,393);
        hvostFront.setPolygon(new float[] {
                27,182,
                243,360,
                481,217,
                244,30
        });

        krilo.a(349,384);
        krilo.setPolygon(new float[] {
                0,0,
                153,227,
                316,227
        });

        // Leg and eye get no polygon, so CockPart.hit falls back to its rectangle test for them.
        eye.a(643,930);


        // buildParts walks parts in this same order when it passes each part to c.
        parts.a(leg);
        parts.a(koleno);
        parts.a(body);
        parts.a(neck);
        parts.a(klyuv);
        parts.a(grebenBack);
        parts.a(head);
        parts.a(soplya);
        parts.a(grebenFront);
        parts.a(hvostBack);
        parts.a(hvostFront);
        parts.a(krilo);
        parts.a(eye);

    }

    /**
     * applyStyle reads only these public fields; otherColors provides both the starting colours
     * and the touch cycle.
     */
    static public class CockStyle {
        public Drawable
            body,
            eye,
            grebenBack,
            grebenFront,
            head,
            hvostBack,
            hvostFront,
            klyuv,
            koleno,
            krilo,
            leg,
            neck,
            soplya;

        public Color[] otherColors;
    }

} /* ====> end of Cock class  <====  */
