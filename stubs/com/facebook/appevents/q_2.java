// Stand-in for the Facebook SDK's flush reason under its shrunk name (Facebook SDK not served).
package com.facebook.appevents;

public class q_2 {
}
