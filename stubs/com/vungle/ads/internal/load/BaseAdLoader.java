// Stand-in for Vungle's BaseAdLoader (the Vungle SDK is not served): no Vungle ad is ever loaded here.
package com.vungle.ads.internal.load;

public abstract class BaseAdLoader {
    /** Shrunk posted step of a load; the stand-in has nothing in flight. */
    public static void a(BaseAdLoader loader) {
    }
}
