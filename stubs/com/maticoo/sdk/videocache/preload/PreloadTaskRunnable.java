// Stand-in for the video preload task of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.videocache.preload;

import com.maticoo.sdk.videocache.ProxyCacheException;

public abstract class PreloadTaskRunnable implements Runnable {
    /** Shrunk step run when a preload fails; the stand-in preloads nothing. */
    public static void a(PreloadTaskRunnable task, ProxyCacheException error) {
    }
}
