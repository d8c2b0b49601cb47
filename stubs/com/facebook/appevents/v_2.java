// Stand-in for the Facebook SDK's session events state under its shrunk name (Facebook SDK not served).
package com.facebook.appevents;

public class v_2 {
}
