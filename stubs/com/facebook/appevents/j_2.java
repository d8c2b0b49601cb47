// Stand-in for the Facebook SDK's app-event queue under its shrunk name (Facebook SDK not served): c holds the queued keys (none), d(reason) flushes (nothing to send).
package com.facebook.appevents;

import java.util.Collections;
import java.util.Set;

public final class j_2 {
    public static final Collection c = new Collection();

    public static final class Collection {
        public Set<a_2> e() {
            return Collections.emptySet();
        }
    }

    public static void d(q_2 reason) {
    }
}
