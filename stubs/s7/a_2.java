// Stand-in for Glide's NoTransition under its shrunk name (Glide is served, without these names): a is the shared instance, which never animates.
package s7;

public final class a_2 implements b_2<Object> {
    public static final a_2 a = new a_2();

    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        return false;
    }
}
