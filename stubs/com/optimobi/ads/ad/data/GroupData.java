// Stand-in for an instance group of a placement of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.ad.data;

import java.util.List;

public class GroupData {
    private List<OptAdInfoInner> adList;
    private AdGroupSetting adGroupSetting;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }

    public AdGroupSetting getAdGroupSetting() {
        return adGroupSetting;
    }

    /** The try-layer settings of the group. */
    public static class AdGroupSetting {
        private int tryLayerEnable;
        private List<Integer> tryLayerIndices;
        private int requestThreshold;
        private int promoteThreshold;
        private int demoteThreshold;

        public int getTryLayerEnable() {
            return tryLayerEnable;
        }

        public List<Integer> getTryLayerIndices() {
            return tryLayerIndices;
        }

        public int getRequestThreshold() {
            return requestThreshold;
        }

        public int getPromoteThreshold() {
            return promoteThreshold;
        }

        public int getDemoteThreshold() {
            return demoteThreshold;
        }
    }
}
