/*
 * Saved state for a suspended getElection call on the view model: label, the resumed result and a
 * captured reference. On resume, invokeSuspend stores the result, sets the sign bit of label and
 * calls getElection again with 0L, passing this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.newsdetail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Ref

@DebugMetadata(c = "com.telrenia.android.localnews.ui.news.detail.NewsDetailViewModel", f = "NewsDetailViewModel.kt", l = [247], m = "getElection")
internal class GetElectionContinuation(
    val viewModel: NewsDetailViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var result: Any? = null
    var ref: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (viewModel::getElection as (Long, Continuation<Any?>) -> Any?)(0L, this)
    }
}
