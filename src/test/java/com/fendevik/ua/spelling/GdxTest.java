/*
 * Shared base for the game tests. startHeadless() runs before each test class and brings up a
 * headless application with mocked audio and GL. The helpers build a game on cleared progress,
 * read back what reached the disk, and search and tap actors on a screen's stage. newGame() clears
 * the preferences through the same call ProgressStore uses. saved() builds a new
 * HeadlessPreferences that reads the file, so a test can tell values held in memory from flushed
 * ones.
 */
package com.fendevik.ua.spelling;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.fendevik.ua.spelling.desktop.DesktopLauncher;
import com.fendevik.ua.spelling.screens.BaseScreen;
import java.nio.IntBuffer;
import java.util.function.Predicate;
import org.junit.BeforeClass;
import org.mockito.Mockito;

/**
 * Starts libGDX's headless backend once, with a stand-in GL20 that compiles and links every shader
 * and an audio whose music is a Mockito mock.
 */
public abstract class GdxTest {

    /** Apart from the desktop game's own, in the user's home. */
    private static final String PREFERENCES = ".prefs-test/";

    @BeforeClass
    public static void startHeadless() {
        // With g.a already set the rest is skipped, so one backend serves every test class in the
        // run.
        if (g.a != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = PREFERENCES;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // RETURNS_MOCKS makes whatever the audio creates a mock too, which lets the tests verify
        // calls on the game's music.
        g.audio = Mockito.mock(Audio.class, Mockito.RETURNS_MOCKS);
        // One mock serves both GL fields.
        g.g = g.gl20 = Mockito.mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                // Compile and link status queries report success; any other queried parameter
                // reads 0.
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) invocation.getArgument(2)).put(0, status ? 1 : 0);
            }
            // Created objects get handle 1 instead of Mockito's default 0; all other calls return
            // defaults.
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
            return Mockito.RETURNS_DEFAULTS.answer(invocation);
        });
    }

    /** The game on empty progress, created and started as the desktop launcher does it. */
    protected static SpellingGame newGame() {
        // Clears in memory without a flush, so the file keeps earlier values until the game
        // flushes.
        g.a.getPreferences("ua.spelling").clear();
        SpellingGame game = DesktopLauncher.createGame();
        game.a();
        return game;
    }

    /** What a new run of the game reads back from the progress file. */
    protected static HeadlessPreferences saved() {
        return new HeadlessPreferences("ua.spelling", PREFERENCES);
    }

    protected static BaseScreen screen(SpellingGame game) {
        return (BaseScreen) game.f();
    }

    /** The first actor on the screen's stage that the test accepts, or null. */
    protected static b_2 find(BaseScreen screen, Predicate<b_2> test) {
        // Five one-second steps let actions started by the last tap run on before the search.
        for (int frame = 0; frame < 5; frame++) screen.getStage().act(1f);
        return find(screen.getStage().getRoot(), test);
    }

    protected static b_2 find(Group group, Predicate<b_2> test) {
        // Depth first, a parent before its children, so a TextButton is found before the label
        // inside it that has the same text.
        for (b_2 actor : group.getChildren()) {
            if (test.test(actor)) return actor;
            b_2 found = actor instanceof Group ? find((Group) actor, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The text button or label with that text on the screen's stage, or null. */
    protected static b_2 find(BaseScreen screen, String text) {
        // Actors of other types map to null, which never equals the text.
        return find(screen, actor -> text.equals(actor instanceof TextButton ? ((TextButton) actor).getText().toString()
                : actor instanceof Label ? ((Label) actor).getText().toString() : null));
    }

    /** What a tap on a button reports to its listeners. */
    protected static void click(b_2 actor) {
        // Fired straight at the actor with no touch or hit test, so the actor need not be visible
        // for its listeners to run.
        actor.fire(new com.badlogic.gdx.scenes.scene2d.b.d.a());
    }
}
