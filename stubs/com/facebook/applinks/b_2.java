// Stand-in for the Facebook SDK's AppLinkData under its shrunk name (Facebook SDK not served): a_2 is its fetch-done handler type.
package com.facebook.applinks;

public class b_2 {
    public interface a_2 {
    }
}
