// Stand-in for AnyThink's shrunk app settings (the AnyThink SDK is not served): none are ever fetched here.
package com.anythink.core.d;

public final class a_2 {
}
