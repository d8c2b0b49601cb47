// Stand-in for a Facebook SDK gatekeeper holder under its shrunk name (Facebook SDK not served): only its callback type a_2 (d = completed, with whether the gate is on) is named.
package com.facebook.internal;

public final class p_2 {
    public interface a_2 {
        void d(boolean enabled);
    }
}
