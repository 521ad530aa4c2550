// Stand-in for ButterKnife (not served here): a small working replacement, only the members this app calls.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    private static final Map<Class<?>, Constructor<?>> BINDINGS = new HashMap<>();

    private ButterKnife() { }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Runs the generated {@code <TargetClass>_ViewBinding(target, source)}, nearest superclass first found. */
    public static Unbinder bind(Object target, View source) {
        Constructor<?> ctor = findBinding(target.getClass());
        if (ctor == null) return Unbinder.EMPTY;
        try {
            return (Unbinder) ctor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException("Unable to create binding for " + target.getClass().getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binding for " + target.getClass().getName(), e);
        }
    }

    private static synchronized Constructor<?> findBinding(Class<?> targetClass) {
        if (BINDINGS.containsKey(targetClass)) return BINDINGS.get(targetClass);
        Constructor<?> found = null;
        for (Class<?> c = targetClass; c != null && found == null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) break;
            try {
                Class<?> binding = Class.forName(name + "_ViewBinding", false, c.getClassLoader());
                // ButterKnife throws when a _ViewBinding class exists but has no (target, View)
                // constructor; here such a class is passed over and the search goes on to the
                // superclass.
                for (Constructor<?> ctor : binding.getConstructors()) {
                    Class<?>[] p = ctor.getParameterTypes();
                    if (p.length == 2 && p[0].isAssignableFrom(targetClass) && p[1] == View.class) {
                        found = ctor;
                        break;
                    }
                }
            } catch (ClassNotFoundException ignored) {
                // try the superclass
            }
        }
        BINDINGS.put(targetClass, found);
        return found;
    }
}
