// Stand-in for a shrunk ExoPlayer 2 value class (ExoPlayer 2 is not served) that the app's analytics dispatcher hands to
// AnalyticsListener d2.b_2.b: holds its value a.
package v1

class c0_2(@JvmField val a: Any?)
