// media3's subtitle cue under a shrunk package (the served androidx.media3 common library).
package subtitles

typealias SubtitleCue = androidx.media3.common.text.Cue
