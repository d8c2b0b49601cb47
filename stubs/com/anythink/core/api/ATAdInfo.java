// Stand-in for AnyThink's ATAdInfo (the AnyThink SDK is not served): describes a loaded ad; none loads here.
package com.anythink.core.api;

public class ATAdInfo {
}
