/*
 * Handles inflation of the follow screen's empty-state stub. It finds two required children,
 * stores a FollowEmptyBinding on the fragment and wires the recommend-follow click. If the
 * fragment has a media item and an adapter, it inflates a media row into the recommend container.
 * It then adds a TopNewsFragment into the fly_comment container. A missing child makes it throw
 * with that child's resource name, and the fragment fields emptyStateBinding and expandHelper
 * carry the results back to FollowFragment.
 */
package app.ui.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.binding.FollowEmptyBinding
import app.binding.FollowMediaItemBinding
import app.dimen.Analytics
import app.dimen.click
import app.home.adapter.FollowMediaViewHolder
import app.res2.ViewIds
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class FollowInflateListener(private val followFragment: FollowFragment): ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        // id reported when a required child view is missing
        var missingId = ViewIds.fly_comment
        val flyComment = g_2.e(missingId, inflated) as FrameLayout?
        if (flyComment != null) {
            // missingId is updated before each lookup, so the exception below names whichever view
            // came back null.
            missingId = ViewIds.ll_recommend_follow
            val llRecommendFollow = g_2.e(missingId, inflated) as LinearLayout?
            if (llRecommendFollow != null) {
                val binding = FollowEmptyBinding(inflated as NestedScrollView, flyComment, llRecommendFollow)
                followFragment.emptyStateBinding = binding

                llRecommendFollow.click {
                        followFragment.onRecommendFollowClick()
                }
                // The row is attached to llRecommendFollow, and its holder is kept in expandHelper
                // so the fragment can reach it later.
                val mediaItem = followFragment.followMediaItem
                if (mediaItem != null) {
                    val adapter = followFragment.adapter
                    if (adapter != null) {
                        val itemBinding = FollowMediaItemBinding.inflate(
                            LayoutInflater.from(
                                llRecommendFollow.context
                            ),
                            llRecommendFollow,
                            true
                        )
                        val helper =
                            FollowMediaViewHolder(itemBinding, onClickListener = adapter.onClickListener)
                        followFragment.expandHelper = helper
                        helper.bind(mediaItem)
                    }
                }
                // Failures here are only printed, so the empty view stays in place even if the
                // news list cannot be added.
                try {
                    val topNewsFragment = TopNewsFragment()
                    val bundle = Bundle()
                    bundle.putString(topNewsFragment.keyFrom, "home_follow_empty")
                    bundle.putBoolean(topNewsFragment.keyShowHeader, false)
                    topNewsFragment.arguments = bundle
                    // Lets the follow fragment react once the embedded list has loaded.
                    topNewsFragment.onNewsLoaded = { followFragment.onTopNewsLoaded() }
                    val transaction = followFragment.childFragmentManager.beginTransaction()
                    transaction.add(ViewIds.fly_comment, topNewsFragment, TopNewsFragment::class.java.name)
                    // This form commits even after the fragment's state has been saved, at the
                    // cost of possibly losing this transaction on restore.
                    transaction.commitAllowingStateLoss()
                    Analytics.logEvent("TopNews_Show", "From", "Following_Topnews")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return
            }
        }

        // Reached only when a required child lookup returned null.
        val name = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
