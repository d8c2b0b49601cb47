// Stand-in for a shrunk cached span order of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.upstream;

public final class U {
    private U() {
    }

    public static int a(T first, T second) {
        return Long.compare(first.position, second.position);
    }
}
