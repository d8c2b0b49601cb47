// Stand-in for Firebase's Deferred component (firebase-components, not served): the handler type the app's dispatchers implement.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
