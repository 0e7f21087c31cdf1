/*
 * Loads asset groups through GameAssets on the headless backend. It checks the loaded types, that
 * unloading empties the list of loaded assets, and that one asset failing to load makes
 * finishLoading() throw.
 */
package com.fendevik.ua.spelling.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Logger;
import com.fendevik.ua.spelling.GdxTest;
import org.junit.Test;
import org.mockito.Mockito;

public class GameAssetsTest extends GdxTest {

    @Test
    public void loadsTheQueuedGroupsAndUnloadsThem() {
        GameAssets assets = new GameAssets(Logger.DEBUG);
        assets.loadGroup(AssetGroup.BASE);
        assets.loadGroup(AssetGroup.LOADING);
        // Both groups are only queued until this call loads them.
        assets.finishLoading();

        assertTrue(assets.get(Asset.UKULELE) instanceof com.badlogic.gdx.b.a);
        assertTrue(assets.get(Asset.LOGO) instanceof Texture);
        assets.unloadAll();
        assertEquals(0, assets.getLoadedAssets().b);
        assets.dispose();
    }

    @Test
    public void anAssetThatCannotLoadStopsTheLoading() {
        Files files = g.e;
        // A spy over the real Files answers only b("img/logo.png") with a handle to a missing
        // file, so just the logo fails.
        g.e = Mockito.spy(files);
        Mockito.doReturn(files.absolute("/no/such/logo.png")).when(g.e).b("img/logo.png");
        GameAssets assets = new GameAssets(Logger.DEBUG);
        try {
            assets.loadGroup(AssetGroup.LOADING);
            assertThrows(GdxRuntimeException.class, assets::finishLoading);
        } finally {
            // Restored in finally, so later tests get the real Files whatever happened here.
            g.e = files;
            assets.dispose();
        }
    }
}
