// Stand-in for the Facebook SDK's AccessTokenAppIdPair under its shrunk name (Facebook SDK not served).
package com.facebook.appevents;

public class a_2 {
}
