// Stand-in for the Guava function bundled in of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.video.guava;

public interface T<F, R> {
    R a_7(F input);
}
