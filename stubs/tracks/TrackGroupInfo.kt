// media3's track group under a shrunk package (the served androidx.media3 common library).
package tracks

typealias TrackGroupInfo = androidx.media3.common.TrackGroup
