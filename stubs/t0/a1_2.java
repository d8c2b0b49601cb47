// Stand-in for androidx.core's WindowInsetsCompat under its shrunk name (served without these names): a is its implementation, whose f(type) gives that type's insets (b = top, d = bottom); b is the consumed insets.
package t0;

import androidx.core.view.WindowInsetsCompat;

public final class a1_2 {
    public static final a1_2 b = new a1_2(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat compat;
    public final Impl a;

    public a1_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new Impl();
    }

    public final class Impl {
        public Insets f(int typeMask) {
            return new Insets(compat.getInsets(typeMask));
        }
    }

    /** androidx.core's Insets under its shrunk field names: a left, b top, c right, d bottom. */
    public static final class Insets {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        Insets(androidx.core.graphics.Insets insets) {
            a = insets.left;
            b = insets.top;
            c = insets.right;
            d = insets.bottom;
        }
    }
}
