/*
 * Extends the skin to change how BitmapFont entries in the skin JSON are read. b takes the Json
 * built by the parent and passes a ReadOnlySerializer for BitmapFont to json.a. That serializer
 * finds the font file, chooses where the page images come from, and applies the markup, scaling,
 * filter and smoothing settings. getFont returns such an entry cast to the g2d type c.
 */
package com.fendevik.ua.spelling.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

public class AppSkin extends Skin {

    public AppSkin(FileHandle skinFile) {
        super(skinFile);
    }

    @Override
    protected Json b(FileHandle skinFile) {
        Json json = super.b(skinFile);
        final Skin skin = this;
        json.a(BitmapFont.class, new Json.ReadOnlySerializer() {
            public com.badlogic.gdx.graphics.g2d.c load(Json json, JsonValue jsonData, Class type) {
                String path = json.a("file", String.class, jsonData);

                // -1 means no scaling and is checked again before the scale call; the other
                // defaults are flip false, markup false and smoothing 0.
                int scaledSize = json.a("scaledSize", int.class, -1, jsonData);
                boolean flip = json.a("flip", Boolean.class, false, jsonData);

                Boolean markupEnabled = json.a("markupEnabled", Boolean.class, false, jsonData);
                float distanceFieldSmoothing = json.a("distanceFieldSmoothing", float.class, 0f, jsonData);
                // Negative smoothing is rejected before any file lookup takes place.
                if (distanceFieldSmoothing < 0) throw new IllegalArgumentException("distanceFieldSmoothing cannot be < 0.");

                // Try to find font file in skin resources first.
                FileHandle fontFile = skinFile.a().a(path);

                // If the lookup relative to the skin misses, the raw path is tried through
                // Gdx.e.b; a second miss throws SerializationException naming the file.
                if (!fontFile.d()) {
                    fontFile = Gdx.e.b(path);
                }

                if (!fontFile.d()) {
                    throw new SerializationException("Font file not found: " + fontFile);
                }

                // Try to find region by the font file name.
                String regionName = fontFile.k();

                // Page images are tried in this order: a named list of regions, then a single
                // region, then a PNG beside the font file named regionName + ".png", and finally
                // the font file alone.
                try {
                    com.badlogic.gdx.graphics.g2d.c font;
                    Array<TextureRegion> namedRegions = skin.c(regionName);
                    if (namedRegions != null) {
                        font = new com.badlogic.gdx.graphics.g2d.c(new BitmapFont.BitmapFontData(fontFile, flip), namedRegions, true);
                    } else {
                        TextureRegion region = skin.b(regionName, TextureRegion.class);
                        if (region != null){
                            font = new com.badlogic.gdx.graphics.g2d.c(fontFile, region, flip);
                        } else {
                            // Fall back to loading region by using the file.
                            FileHandle imageFile = fontFile.a().a(regionName + ".png");
                            if (imageFile.d()){
                                font = new com.badlogic.gdx.graphics.g2d.c(fontFile, imageFile, flip);
                            } else {
                                font = new com.badlogic.gdx.graphics.g2d.c(fontFile, flip);
                            }
                        }
                    }

                    font.j().p = markupEnabled;
                    if (scaledSize != -1) font.j().a(scaledSize / font.f());
                    // Only zero smoothing switches every page texture to Nearest for both filters;
                    // any positive value leaves the filters as they were loaded.
                    if (distanceFieldSmoothing == 0){
                        Array<TextureRegion> regions = font.e();
                        for (TextureRegion region : regions) {
                            region.k().a(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                        }
                    }
                    font.a(distanceFieldSmoothing);
                    return font;

                } catch (RuntimeException ex) {
                    // Any RuntimeException from building the font is wrapped, so the error names
                    // the font file.
                    throw new SerializationException("Error loading bitmap font: " + fontFile, ex);
                }
            }

            @Override
            public Object read(Json jsonLoader, JsonValue jsonData, Class type) {
                // read hands off to load, so the serializer's entry point returns the same font.
                return load(jsonLoader, jsonData, type);
            }
        });
        return json;
    }


    /** Returns the {@link BitmapFont} with the specified name. */
    public com.badlogic.gdx.graphics.g2d.c getFont(String name) {
        // The cast to c holds because the serializer above builds c instances for every BitmapFont
        // entry.
        return (com.badlogic.gdx.graphics.g2d.c) a(name, BitmapFont.class);
    }


}
