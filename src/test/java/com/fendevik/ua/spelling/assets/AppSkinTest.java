/*
 * Checks how AppSkin reads BitmapFont entries by writing a one-font skin file and building a skin
 * from it. It covers the extra fields scaledSize, markupEnabled and distanceFieldSmoothing, what
 * the font gets with no smoothing given, and the errors for bad input.
 */
package com.fendevik.ua.spelling.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.SerializationException;
import com.fendevik.ua.spelling.GdxTest;
import org.junit.Test;

public class AppSkinTest extends GdxTest {

    private static AppSkin skin(String font) {
        FileHandle file = g.e.local("target/test-skin.json");
        // Overwritten on every call, so each test gets exactly the font fields it passes.
        file.writeString("{ BitmapFont: { default: { " + font + " } } }", false);
        return new AppSkin(file);
    }

    private static Throwable rootCause(Throwable e) {
        // Follows getCause() to the innermost exception, past any wrapping SerializationException.
        return e.getCause() == null ? e : rootCause(e.getCause());
    }

    @Test
    public void readsScaledSizeMarkupAndSmoothing() {
        com.badlogic.gdx.graphics.g2d.c font =
                skin("file: skins/roboto.fnt, scaledSize: 94, markupEnabled: true, distanceFieldSmoothing: 4").getFont("default");
        assertEquals(94f, font.f(), 0.01f);
        assertTrue(font.j().p);
        assertEquals(4f, font.getDistanceFieldSmoothing(), 0f);
    }

    @Test
    public void zeroSmoothingMakesEachNamedRegionOfTheFontSharp() {
        // The atlas has the skin file's base name, which libGDX's Skin loads along with the skin.
        // Its two regions are both named roboto, with index 0 and 1, on the copied page.
        g.e.b("skins/roboto.png").copyTo(g.e.local("target/roboto.png"));
        FileHandle atlas = g.e.local("target/test-skin.atlas");
        atlas.writeString("roboto.png\nsize:512,512\nroboto\nbounds:0,0,512,512\nindex:0\nroboto\nbounds:0,0,512,512\nindex:1\n", false);
        try {
            com.badlogic.gdx.graphics.g2d.c font = skin("file: skins/roboto.fnt").getFont("default");
            assertEquals(2, font.e().b);
            assertEquals(Texture.TextureFilter.Nearest, font.e().a(1).k().getMagFilter());
        } finally {
            // Deleted in finally, so skins the other tests build from the same file name load no
            // atlas.
            atlas.delete();
        }
    }

    @Test
    public void rejectsNegativeSmoothingAndAMissingFontFile() {
        // The font file is missing here too, yet the root cause is the smoothing error, so the
        // smoothing value is checked before the font file is looked up.
        Throwable negative = assertThrows(SerializationException.class,
                () -> skin("file: no-such.fnt, distanceFieldSmoothing: -1"));
        assertTrue(rootCause(negative) instanceof IllegalArgumentException);
        Throwable missing = assertThrows(SerializationException.class, () -> skin("file: no-such.fnt"));
        assertTrue(rootCause(missing).getMessage().startsWith("Font file not found"));
    }
}
