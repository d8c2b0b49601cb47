/*
 * Handles the outcome of a block confirmation. As a FragmentResultListener it logs the
 * confirmation and launches BlockNewsTask; as an s6.a_2 callback it reads its constructor fields
 * as other types.
 */
package app.dimen

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

class BlockPopResultListener(
    private val sourceTag: Any,
    private val activity: Any,
    private val news: Any
) : androidx.fragment.app.FragmentResultListener, s6.a_2 {

    override fun a(value: s6.b_2?) {
        val dialog = sourceTag as r6.a_2
        val handled = activity as BooleanArray
        // The shared array flag lets only the first call through it take effect.
        if (!handled[0]) {
            handled[0] = true
            dialog.b()
            (news as s6.a_2).a(value)
        }
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Only a result of -1 counts as confirmation; any other result is ignored.
        if (bundle.getInt("result") == -1) {
            Analytics.logEvent("BlockPop_Yes_Click", "From", sourceTag as String)
            (activity as androidx.fragment.app.FragmentActivity).lifecycleScope.launch(
                block = BlockUserHelper.BlockNewsTask(news as News, null)
            )
        }
    }
}
