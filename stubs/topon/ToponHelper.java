// Stand-in for the ad mediation SDK's TopOn (AnyThink) helper (the SDKs are not served): the eCPM of a loaded TopOn ad comes from its ATAdInfo, which carries no price here since no ad ever loads, so the eCPM is 0.
package topon;

import com.anythink.core.api.ATAdInfo;

public final class ToponHelper {
    private ToponHelper() {
    }

    /** The eCPM of the ad (a native ad or a banner view) that the info describes, in the given unit. */
    public static double calculateEcpm(Object ad, ATAdInfo info, String unit) {
        return 0.0d;
    }
}
