/*
 * Coroutine step that turns a head-to-head candidate response into a paragraph model, chosen by
 * the stored election flag, and writes it into the shared result reference. create builds a fresh
 * instance bound to the same reference and stores the response in resp, and invoke then runs
 * invokeSuspend on that instance. The body never suspends and returns Unit, so the caller reads
 * the outcome from result.element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.newsdetail

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.tencent.mmkv.MMKV
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

@DebugMetadata(c = "com.telrenia.android.localnews.ui.news.detail.NewsDetailViewModel\$getElection\$4", f = "NewsDetailViewModel.kt", l = [], m = "invokeSuspend")
internal class ElectionCandidateLoader(
    val result: Ref.ObjectRef<ParagraphModel>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CandidateH2hResp, Continuation<Any?>) -> Any? {
    /**
     * Set by create before invokeSuspend runs; invokeSuspend casts it to CandidateH2hResp, so it
     * must hold one.
     */
    var resp: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val loader = ElectionCandidateLoader(result, completion as Continuation<Any?>)
        loader.resp = value
        return loader
    }

    override fun invoke(resp: CandidateH2hResp, continuation: Continuation<Any?>): Any? {
        return (create(resp, continuation) as ElectionCandidateLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        var s = ""
        val suspended = COROUTINE_SUSPENDED
        obj.throwOnFailure()
        val resp = this.resp as CandidateH2hResp
        val list = resp.list
        if (list != null) {
            var s1: String? = null
            // Any failure while reading or parsing the stored JSON yields a null model, which
            // leaves result untouched.
            val o1: Any? = try {
                // Stored auth model as JSON, empty when missing or unreadable
                var json: String
                try {
                    json = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    json = ""
                }
                com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val model = o1 as AuthModel?
            if (model != null) {
                s1 = model.electionFlag
            }
            // Only the flags US and MX produce a model. A null list, a missing auth model, a null
            // flag or any other flag leaves result.element as it was, and a null title becomes an
            // empty one.
            if (s1 != null) {
                val equals = s1 == "US"
                if (equals) {
                    val str3 = resp.title
                    result.element = ParagraphModel.ElectionCandidateH2hModel(str3 ?: s, list)
                } else if (s1.equals("MX")) {
                    val str4 = resp.title
                    result.element = ParagraphModel.ElectionCandidateH2hMxModel(str4 ?: s, list)
                }
            }
        }
        return Unit
    }
}
