// Stand-in for kotlin-reflect's visibility comparator under its shrunk name (internals, not served): orders visibilities by the rank that compareTo gives, [direction] 1 = ascending.
package gr;

import java.util.Comparator;

public final class a_2 implements Comparator<Object> {
    private final int direction;

    public a_2(int direction) {
        this.direction = direction;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public int compare(Object a, Object b) {
        return direction * ((Comparable) a).compareTo(b);
    }
}
