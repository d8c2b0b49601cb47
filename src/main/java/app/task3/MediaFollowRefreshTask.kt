/*
 * Pages through the user's followed media list from the server, then refreshes the stored user
 * profile and auth model. The companion's run starts one job on a two-thread pool, cancelling any
 * earlier one, and refreshMediaFollow calls itself once per page, keeping its paging sequence in
 * MMKV so a later run resumes where the last stopped. A zero sequence clears the local list first,
 * so a fresh sync replaces it. The callback fires once, on a fetch failure or after the last page
 * and the user update.
 */
package app.task3

import app.dimen.CoroutineErrorHandler
import app.dimen.Analytics
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class MediaFollowRefreshTask(
        private val callback: Callback?) {

    interface Callback {
        fun onComplete()
    }

    private val repository = NewsRepository

    companion object {
        /**
         * Shared across all instances, so starting a new run cancels the one still in flight.
         */
        private var runningJob: Job? = null
        private val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()

        fun run(callback: Callback?) {
            runningJob?.cancel()
            runningJob =
                    CoroutineScope(dispatcher + CoroutineErrorHandler)
                            .launch {
                                MediaFollowRefreshTask(callback).refreshMediaFollow()
                            }
        }
    }

    suspend fun refreshMediaFollow() {
        val sequence = try {
            MMKV.defaultMMKV().decodeLong("media_follow_req_sequence_v2")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (sequence == 0L) {
            repository.clearMediaFollow()
        }
        val followReq = SequenceFollowReq(sequence, 20)

        followReq.toString()
        val result = NewsApiHolder.collectAll { fetchFollowListBySequence(followReq) }
        val suspend = result.response?.data
        // On an error or a missing body the task stops without paging further or updating the
        // user.
        if (result.error != null || suspend == null) {
            callback?.onComplete()
            return
        }

        suspend.list?.let {
            it.size
            followReq.sequence = suspend.sequence
            repository.saveMediaList(it)
            try {
                // Persisting the new sequence after saving each page lets a cancelled or failed
                // run resume from the last saved page.
                MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", suspend.sequence)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Keep paging until the server reports no further results
        if (suspend.hasNext()) {
            refreshMediaFollow()
        } else {
            updateUserInfo()
            callback?.onComplete()
        }
    }

    suspend fun updateUserInfo() {
        val result = NewsApiHolder.collectAll {
            @Suppress("RemoveExplicitTypeArguments")
            fetchUserInfoSuspend(
                    hashMapOf<String, Any>()
                            .apply {
                                put("campaign_id", Analytics.getCampaignId())
                            })
        }
        val loginRsp = result.response?.data
        if (result.error == null && loginRsp != null) {
            UserCenter.checkAndUploadInfo(loginRsp.user)
            val authModel: AuthModel? = try {
                val authInfoString = try {
                    MMKV
                            .defaultMMKV()
                            .decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                f0_2.getGson().fromJson(authInfoString, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // The auth model is only rewritten when a stored one parses and the response carries a
            // user; otherwise nothing is saved.
            if (authModel != null && loginRsp.user != null) {
                authModel.user = loginRsp.user
                authModel.config = loginRsp.config
                loginRsp.cpi?.let { Analytics.setCpi(it) }
                UserCenter.saveAuthModel(authModel, false)
            }
        }
    }
}
