package card

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News

/**
 * A news card a page queues among its start-up dialogs (the weather page's recommended weather
 * news): the news' title, and a button that runs [onClickListener].
 */
class NewsCardHelper() : DialogFragment() {

    constructor(activity: FragmentActivity) : this() {
        host = activity
    }

    private var host: FragmentActivity? = null

    /** The news the card shows; none leaves nothing to show. */
    var news: News? = null

    /** Set once the card has been shown for its news. */
    var shown = false

    var onClickListener: View.OnClickListener? = null

    /** A card the system restores after a turn has lost its news: it goes and shows nothing (the page queues a fresh one). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (news == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shown = true
        return AlertDialog.Builder(host ?: requireActivity())
            .setMessage(news?.title.orEmpty())
            .setPositiveButton(R.string.App_Read) { _, _ -> onClickListener?.onClick(null) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
