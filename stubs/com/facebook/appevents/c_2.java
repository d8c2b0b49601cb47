// Stand-in for the Facebook SDK's AppEvent under its shrunk name (Facebook SDK not served).
package com.facebook.appevents;

public class c_2 {
}
