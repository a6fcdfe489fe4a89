/*
 * STAND-IN for the GL device, which a headless run does not have: a GL20 that draws nothing,
 * hands out a new handle for every object it is asked to create or look up, and reports every
 * shader compiled and every program linked, with no active uniforms or attributes. Set it as
 * Gdx.gl and Gdx.gl20 so that textures, atlases, fonts, shaders and particles load for real.
 */
package gl;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInGL20 {

    private StandInGL20() {
    }

    public static GL20 create() {
        final AtomicInteger handles = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
                        int pname = (Integer) args[args.length - 2];
                        boolean none = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                        ((IntBuffer) args[args.length - 1]).put(0, none ? 0 : name.equals("glGetIntegerv") ? 4096 : 1);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return name.startsWith("glGen") || name.startsWith("glCreate") || name.startsWith("glGet") && !name.equals("glGetError")
                                ? handles.incrementAndGet() : 0;
                    }
                    if (type == String.class) return "";
                    if (type == boolean.class) return Boolean.TRUE;
                    if (type == float.class) return 0f;
                    if (type == long.class) return 0L;
                    return null;
                });
    }
}
