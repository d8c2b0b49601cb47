// Stand-in for the Facebook SDK's Sharer.Result under its shrunk name (Facebook SDK not served).
package com.facebook.share;

public class a_2 {
}
