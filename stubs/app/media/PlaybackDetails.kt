// Stand-in for an ExoPlayer analytics event's payload under an app package (ExoPlayer's analytics internals are private in the served media3): the app only passes it along, reading nothing from it.
package app.media

class PlaybackDetails
