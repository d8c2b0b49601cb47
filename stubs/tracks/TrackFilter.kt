// Stand-in for the track selector's track filter under a shrunk package (media3's private helper): only its type is checked.
package tracks

class TrackFilter
