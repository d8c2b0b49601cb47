// Stand-in for an AppsFlyer SDK internal (AppsFlyer not served; no attribution here): the task body the app's dispatcher runs, which has nothing to report.
package com.appsflyer.internal;

public class AFe1ySDK {
    public void AFInAppEventParameterName() {
    }
}
