// Stand-in for geolocator's LocationPermission (a Flutter plugin, not served): the permission levels, weakest first.
package com.baseflow.geolocator.permission;

public enum LocationPermission {
    denied, deniedForever, whileInUse, always
}
