// media3's track group under an app name (the served androidx.media3 common library): the tracks of one kind a media offers.
package app.player

typealias TrackGroupInfo = androidx.media3.common.TrackGroup
