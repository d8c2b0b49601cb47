// Stand-in for a shrunk ExoPlayer 2 value class (ExoPlayer 2 is not served) that the app's dispatcher hands to a
// player listener (v1.t_2.c_2.A).
package v1

class y_2
