package com.telrenia.android.localnews.ui.video

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ActivityVideoDetailBinding
import app.ui.base.BaseDialogActivity

/**
 * The video detail page: a full-screen pager of videos. Which videos it pages through (one video
 * and its recommendations, a search's results, the favourites, …) is the detail fragment that the
 * intent names in "intent_detail_fragment"; without one it shows a single video.
 */
class VideoDetailActivity : BaseDialogActivity<ActivityVideoDetailBinding>() {

    companion object Launcher {
        /** Opens the single video [newsId]; [from] names the screen it was tapped on. */
        @JvmStatic
        fun start(context: Context, from: String, newsId: Long) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", newsId)
            intent.putExtra("intent_from", from)
            intent.putExtra("intent_detail_fragment", VideoSingleDetailFragment::class.java.name)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): ActivityVideoDetailBinding =
        ActivityVideoDetailBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) != null) return
        val name = intent.getStringExtra("intent_detail_fragment") ?: VideoSingleDetailFragment::class.java.name
        val fragment: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, fragment, name)
            .commitAllowingStateLoss()
    }

    override fun initData() {}
}
