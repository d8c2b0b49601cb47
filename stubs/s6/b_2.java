// Stand-in for geolocator's error codes under their shrunk name (geolocator is a Flutter plugin, not served): why no position came.
package s6;

public enum b_2 {
    permissionDenied, locationServicesDisabled
}
