// Stands in for media3's shrunk VideoSize name (androidx.media3.common.b_2) that a player-listener event casts to; the served VideoSize is
// the real type (the event itself: app.callback's adapter).
package androidx.media3.common

typealias b_2 = VideoSize
