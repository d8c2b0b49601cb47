// Stand-in for the transport runtime's (datatransport, not served) database schema manager under its shrunk name: made from the context, the
// event database's name and its schema version, and only handed to the store (which stores no event).
package da;

import android.content.Context;

public final class u_2 {
    /** The stand-in store's schema version. */
    public static final int databaseVersion = 1;

    public final Context context;
    public final String name;
    public final int version;

    public u_2(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
