// Stand-in for remote-config-ktx's configUpdates flow listener (not served): the shrunk body that hands an update to the flow's producer.
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.remoteconfig.ConfigUpdate;

public class RemoteConfigKt$configUpdates$1$registration$1 {
    public static void a(Object producer, ConfigUpdate update) {
        com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1.a(producer, update);
    }
}
