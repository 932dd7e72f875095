/*
 * glGetString gives null and glGetError always 0, no error, where a real GL10 gives the driver's
 * strings and pending errors.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL10 that answers every call with a default value and counts what a
 * frame drew (quads, those drawn with texturing on) and the texture images handed to it.
 */
public class GLStandIn implements InvocationHandler {
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
    public int quads;
    public int texturedQuads;
    public int textureUploads;
    private boolean texturing;

    public void newFrame() {
        quads = 0;
        texturedQuads = 0;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glEnable":
            case "glDisable":
                if ((Integer) args[0] == GL10.GL_TEXTURE_2D) {
                    texturing = method.getName().equals("glEnable");
                }
                break;
            case "glDrawArrays":
                quads++;
                if (texturing) {
                    texturedQuads++;
                }
                break;
            case "glTexSubImage2D":
                textureUploads++;
                break;
            default:
                break;
        }
        return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
    }
}
