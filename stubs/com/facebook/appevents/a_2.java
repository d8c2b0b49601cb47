// Stand-in for the Facebook SDK's AccessTokenAppIdPair under its shrunk name (Facebook SDK not served): n is its application id.
package com.facebook.appevents;

public class a_2 {
    /** The application id. */
    public String n;
}
