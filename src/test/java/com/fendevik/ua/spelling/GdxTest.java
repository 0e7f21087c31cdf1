package com.fendevik.ua.spelling;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;
import org.junit.BeforeClass;
import org.mockito.Mockito;

/** Starts libGDX's headless backend once, with a stand-in GL20 that compiles and links every shader. */
public abstract class GdxTest {

    @BeforeClass
    public static void startHeadless() {
        if (g.a != null) return;
        new HeadlessApplication(new ApplicationAdapter() {});
        g.g = g.gl20 = Mockito.mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) invocation.getArgument(2)).put(0, status ? 1 : 0);
            }
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
            return Mockito.RETURNS_DEFAULTS.answer(invocation);
        });
    }
}
