// media3's load reports under a shrunk package (the served androidx.media3 exoplayer library).
package mediasource

typealias LoadData = androidx.media3.exoplayer.source.MediaLoadData
typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo
