// Stand-in for a server-to-server bid answer of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.bid.bean;

public class BidS2SBidResponse {
    private String nUrl;
    private String bUrl;
    private String lUrl;

    /** The win notice URL. */
    public String getnUrl() {
        return nUrl;
    }

    /** The billing URL. */
    public String getbUrl() {
        return bUrl;
    }

    /** The loss notice URL. */
    public String getlUrl() {
        return lUrl;
    }
}
