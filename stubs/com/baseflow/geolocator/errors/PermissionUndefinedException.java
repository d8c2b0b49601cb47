// Stand-in for geolocator's PermissionUndefinedException (a Flutter plugin, not served): the location permission status could not be read.
package com.baseflow.geolocator.errors;

public class PermissionUndefinedException extends Exception {
}
