// Stand-in for geolocator's LocationPermission under its shrunk name (not served): the same enum.
package v6

typealias a_2 = com.baseflow.geolocator.permission.LocationPermission
