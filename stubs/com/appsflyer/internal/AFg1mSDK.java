// Stand-in for an AppsFlyer SDK log destination (AppsFlyer not served).
package com.appsflyer.internal;

public class AFg1mSDK {
}
