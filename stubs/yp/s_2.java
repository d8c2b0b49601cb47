// Stand-in for kotlin-reflect's class implementation under its shrunk name (internals, not served): its nested data holds lazily computed member lists.
package yp;

import kotlin.jvm.functions.Function0;

public abstract class s_2 {
    /** The class's data: h = its declared members, j = its inherited members, both computed on demand. */
    public static class a_2 {
        public Function0<?> h;
        public Function0<?> j;
    }
}
