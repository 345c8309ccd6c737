package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the EGL driver (there is no GPU here), on the test class path for android-all's EGLContext. Robolectric never loads javax.* classes in its
 * sandbox, so the real class would come from android-all un-instrumented and call EGLImpl's JNI methods
 * (UnsatisfiedLinkError). getEGL() returns an EGL10 that reports one matching config and does nothing else.
 */
public abstract class EGLContext {
  private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
      new Class<?>[] {EGL10.class, EGL11.class}, (proxy, method, args) -> {
        if (method.getName().equals("eglChooseConfig") && args[4] != null) ((int[]) args[4])[0] = 1;
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return method.getName().equals("equals") ? proxy == args[0] : true;
        if (type == int.class) return method.getName().equals("hashCode") ? 1 : EGL10.EGL_SUCCESS;
        return type == String.class ? "fake EGL" : null;
      });

  public static EGL getEGL() {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
