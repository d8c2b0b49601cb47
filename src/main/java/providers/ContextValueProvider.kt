package providers

import android.content.Context
import com.telrenia.android.localnews.R

/** A value worked out from [context] when first asked for, by kind. Kind 16: the search box's default tip. */
class ContextValueProvider(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16 -> context.getString(R.string.App_Search_Hint)
        else -> null
    }
}
