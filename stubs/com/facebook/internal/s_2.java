// Stand-in for a Facebook SDK worker queue under its shrunk name (Facebook SDK not served): a_2 is one queued task, run by a().
package com.facebook.internal;

public final class s_2 {
    public interface a_2 {
        void a();
    }
}
