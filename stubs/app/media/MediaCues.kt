// media3's cue group under an app name (the served androidx.media3 common library): the subtitles on screen at a time.
package app.media

typealias MediaCues = androidx.media3.common.text.CueGroup
