// Stand-in for kotlin-reflect's property implementation under its shrunk name (internals, not served): z = the container that declares it, A = its name, B = its JVM signature.
package yp;

import java.util.Collection;

public abstract class h0_2 {
    public Container z;
    public String A;
    public String B;

    /** The declaring container: t = local property by index, g = its class, w = its properties of a name. */
    public abstract static class Container {
        public abstract Object t(int index);

        public abstract Object g();

        public abstract Collection<?> w(dr.f_2 name);
    }
}
