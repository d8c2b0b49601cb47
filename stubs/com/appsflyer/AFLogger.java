// Stand-in for AppsFlyer's logger (AppsFlyer not served; no attribution here): its shrunk bodies that hand log lines to destinations, of which there are none.
package com.appsflyer;

import com.appsflyer.internal.AFg1mSDK;
import kotlin.jvm.functions.Function1;

public final class AFLogger {
    public static void a(AFg1mSDK[] destinations) {
    }

    public static void b(Function1<?, ?> logLine) {
    }

    public static void c(AFg1mSDK[] destinations) {
    }
}
