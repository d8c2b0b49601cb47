// Stand-in for the TP ADX SDK's ad payload bean (not served): the ad settings a manager works from; none arrive here.
package com.tp.adx.sdk.bean;

public class TPPayloadInfo {
    /** Whether an impression needs the ad view to be visible. */
    public boolean needViewVisible = true;
    /** How many uncovered checks make an impression. */
    public int validCount = 1;
    private final Ext ext = new Ext();

    public Ext getExt() {
        return ext;
    }

    public static class Ext {
        private String aboutAdvertiserLink;

        public String getAboutAdvertiserLink() {
            return aboutAdvertiserLink;
        }
    }
}
