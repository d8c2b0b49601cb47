package customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import databinding.ItemElectionCandidateBiographyBinding

/**
 * One biography line of an election candidate's detail card. The caller inflates the row layout
 * into this view, sets [binding] and then calls [setShowText].
 */
class BiographyView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    var binding: ItemElectionCandidateBiographyBinding? = null

    /** Shows [text] in the row; does nothing before [binding] is set. */
    fun setShowText(text: String) {
        binding?.tvContent?.text = text
    }
}
