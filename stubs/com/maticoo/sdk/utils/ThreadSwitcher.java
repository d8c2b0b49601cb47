// Stand-in for the thread helper of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.utils;

public abstract class ThreadSwitcher {
    public interface Supplier<T> {
        T get();
    }

    /** Shrunk posted steps of the helper; the SDK never makes one here. */
    public static void a(ThreadSwitcher switcher, Object value) {
    }

    public static void b(ThreadSwitcher switcher) {
    }
}
