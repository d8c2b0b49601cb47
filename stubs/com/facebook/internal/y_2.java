// Stand-in for a Facebook SDK holder under its shrunk name (Facebook SDK not served): n is the context it holds.
package com.facebook.internal;

public class y_2 {
    public Object n;
}
