// Stand-in for an AppsFlyer SDK executor (AppsFlyer not served): d(executor, task) runs the task.
package com.appsflyer.internal;

public class AFi1kSDK {
    public static void d(AFi1kSDK executor, Runnable task) {
        task.run();
    }
}
