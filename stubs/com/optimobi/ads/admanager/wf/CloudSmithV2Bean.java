// Stand-in for the state of one try-layer of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.admanager.wf;

public class CloudSmithV2Bean {
    private String placementId;
    private Integer platformId;
    private long instanceId;
    private boolean needProtect;
    private int requestThreshold;
    private double promoteRate;
    private double demoteRate;
    private int requestCount;
    private int successCount;

    public void setInfo(String placementId, Integer platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
    }

    /** A just-promoted instance is kept from demotion for its first window of requests. */
    public void setNeedProtect(boolean needProtect) {
        this.needProtect = needProtect;
    }

    public void setLevelInfo(int requestThreshold, double promoteRate, double demoteRate) {
        this.requestThreshold = requestThreshold;
        this.promoteRate = promoteRate;
        this.demoteRate = demoteRate;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void onRequestSuccess() {
        requestCount++;
        successCount++;
    }

    public void onRequestFailed() {
        requestCount++;
    }

    /** A full window of requests whose success rate reached the promote rate. */
    public boolean needLevelUp() {
        return windowDone(1) && successCount >= promoteRate * requestCount;
    }

    /** A full window (two for a protected instance) whose success rate fell to the demote rate. */
    public boolean needLevelDown() {
        return windowDone(needProtect ? 2 : 1) && successCount <= demoteRate * requestCount;
    }

    private boolean windowDone(int windows) {
        return requestThreshold > 0 && requestCount >= (long) requestThreshold * windows;
    }
}
