// Stand-in for Crashlytics' user metadata (not served): the shrunk runnable body that would persist the user id; the stand-in keeps nothing on disk.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public static void a(UserMetadata metadata) {
    }
}
