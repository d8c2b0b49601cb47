// Stand-in for ConstraintLayout's ViewTransition tag step under its shrunk name (its tags are private in the served constraintlayout): made from
// a ViewTransition, p is the tag it sets on its views and q the tag it clears (-1: none), read from the transition by reflection.
package androidx.constraintlayout.motion.widget;

import java.lang.reflect.Field;

public final class c_2 {
    public final int p;
    public final int q;

    public c_2(ViewTransition transition) {
        this.p = tag(transition, "mSetsTag");
        this.q = tag(transition, "mClearsTag");
    }

    private static int tag(ViewTransition transition, String name) {
        try {
            Field field = ViewTransition.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(transition);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
