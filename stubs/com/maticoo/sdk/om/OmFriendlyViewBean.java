// Stand-in for an open-measurement friendly view of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.om;

public class OmFriendlyViewBean {
}
