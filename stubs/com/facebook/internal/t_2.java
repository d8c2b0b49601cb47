// Stand-in for the Facebook SDK's fetched app settings under its shrunk name (Facebook SDK not served): h tells whether the setting the caller checks is on (never, without the server).
package com.facebook.internal;

public class t_2 {
    public boolean h;
}
