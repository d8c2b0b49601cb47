// Stand-in for firebase-sessions' SessionEvent (not served).
package com.google.firebase.sessions;

public class SessionEvent {
}
