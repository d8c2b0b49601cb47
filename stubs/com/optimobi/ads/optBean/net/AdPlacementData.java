// Stand-in for the placement settings of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optBean.net;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GroupData;
import java.util.List;

public class AdPlacementData {
    public static class AdPlacementRule {
        private String ruleId;
        private ControllerData setting;
        private List<GroupData> groups;
        private AdExtraInfo adExtraInfo;

        public String getRuleId() {
            return ruleId;
        }

        public ControllerData getSetting() {
            return setting;
        }

        public List<GroupData> getGroups() {
            return groups;
        }

        public AdExtraInfo getAdExtraInfo() {
            return adExtraInfo == null ? new AdExtraInfo() : adExtraInfo;
        }
    }

    public static class AdExtraInfo {
        public String extraInfo;
    }
}
