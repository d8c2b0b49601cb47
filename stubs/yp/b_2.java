// Stand-in for kotlin-reflect's descriptor renderer under its shrunk name (internals, not served): v renders a property as text.
package yp;

import kotlin.jvm.functions.Function1;

public final class b_2 {
    public static final Function1<eq.t0_2, CharSequence> v = property -> String.valueOf(property);
}
