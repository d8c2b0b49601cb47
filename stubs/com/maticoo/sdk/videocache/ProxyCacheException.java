// Stand-in for the video cache error of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
