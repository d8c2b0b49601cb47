// Stand-in for Remote Config's fetch handler (not served): only its response type is named by the app's dispatchers.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
