// Stand-in for the ad mediation SDK's ad configuration (the SDK is not served): the revenue floors, highest first, that set the user's revenue level.
package config;

import java.util.List;

public final class AdConfig {
    public final List<Double> floorList;

    public AdConfig(List<Double> floorList) {
        this.floorList = floorList;
    }
}
