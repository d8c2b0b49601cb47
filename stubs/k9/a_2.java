// Stand-in for the Facebook SDK's crash shield under its shrunk name (Facebook SDK not served): b(class) tells whether that class failed before, a(class, error) marks it.
package k9;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized boolean b(Object owner) {
        return crashing.contains(owner);
    }

    public static synchronized void a(Object owner, Throwable error) {
        crashing.add(owner);
    }
}
