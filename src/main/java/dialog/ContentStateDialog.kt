package dialog

import androidx.fragment.app.DialogFragment

/** The article page's dialog about its content's state; the page creates it on first use and shows nothing of it yet. */
class ContentStateDialog : DialogFragment()
