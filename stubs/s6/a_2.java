// Stand-in for geolocator's error callback under its shrunk name (geolocator is a Flutter plugin, not served): told why no position came.
package s6;

public interface a_2 {
    void a(b_2 code);
}
