// Stand-in for Remote Config's rollouts interop state (not served).
package com.google.firebase.remoteconfig.interop.rollouts;

public class RolloutsState {
}
