// Stand-in for Remote Config's ConfigContainer (not served): a fetched set of values.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
