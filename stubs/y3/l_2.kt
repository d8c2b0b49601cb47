// Stand-in for media3-ui's dimension resources under their shrunk name (R.dimen of the served library).
package y3

object l_2 {
    val exo_styled_progress_margin_bottom: Int = androidx.media3.ui.R.dimen.exo_styled_progress_margin_bottom
}
