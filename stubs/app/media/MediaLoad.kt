// media3's load reports under app names (the served androidx.media3 exoplayer library): what a media load carried and how it went.
package app.media

typealias LoadData = androidx.media3.exoplayer.source.MediaLoadData
typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo
