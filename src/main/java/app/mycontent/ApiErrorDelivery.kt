package app.mycontent

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A failed load of a reactions/posts item, delivered on the fragment's scope (deliverApiError): the loading dialog closes, the callback hears the error's code and no news. */
class ApiErrorDelivery(
    private val fragment: UserReactionAndPostFragment,
    private val throwable: Throwable,
    private val callback: (Int?, News?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.deliverApiError(throwable, callback)
}
