// Stand-in for firebase-iid-interop (not served): the token listener type the app's dispatchers implement.
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
    interface NewTokenListener {
        void onNewToken(String token);
    }
}
