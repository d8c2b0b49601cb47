// Stand-in for the Guava supplier bundled in of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.video.guava;

public interface Z0<T> {
    T get();
}
