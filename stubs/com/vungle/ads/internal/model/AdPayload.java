// Stand-in for Vungle's AdPayload (the Vungle SDK is not served): no ad payload arrives here.
package com.vungle.ads.internal.model;

public final class AdPayload {
}
