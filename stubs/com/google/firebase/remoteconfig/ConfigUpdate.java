// Stand-in for Remote Config's ConfigUpdate (not served): a real-time update's type.
package com.google.firebase.remoteconfig;

public interface ConfigUpdate {
}
