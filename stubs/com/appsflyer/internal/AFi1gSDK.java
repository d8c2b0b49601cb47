// Stand-in for AppsFlyer's sensor collector (AppsFlyer not served; no attribution here): a(collector, event) takes a sensor reading, which is not kept.
package com.appsflyer.internal;

import android.hardware.SensorEvent;

public class AFi1gSDK {
    public static void a(AFi1gSDK collector, SensorEvent event) {
    }
}
