// Stand-in for geolocator's position callback under its shrunk name (geolocator is a Flutter plugin, not served): told the device's position.
package t6;

import android.location.Location;

public interface a_2 {
    void a(Location location);
}
