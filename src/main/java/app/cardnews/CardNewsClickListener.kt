package app.cardnews

import android.view.View

/**
 * A row's tap that does nothing on purpose: the category-preference rows (kind 1 the unselected
 * categories' block, kind 2 the selected ones') take the tap so it does not reach the list behind
 * them.
 */
class CardNewsClickListener(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {}
}
