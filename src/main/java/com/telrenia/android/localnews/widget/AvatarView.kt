/*
 * Shows a round avatar for a news item or an author: a remote image loaded with Glide over a
 * background resource or, when there is no image URL, the first letter of the name over that
 * background. setAvatar binds from values it is given. bindNews picks name, URL and background by
 * news type and may start a background author lookup when the media fields are empty. Both calls
 * bump bindGeneration, and the lookup checks it on the main thread, so a result that arrives after
 * the view was rebound is dropped. An exception in a step is printed and ends the bind early.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import databinding.ViewAvatarBinding
import app.dimen.CountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.main.listeners.ColorRes

class AvatarView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    val binding: ViewAvatarBinding
    /**
     * Counts binds. bindNews captures its value, and the async lookup applies its result only if
     * no later setAvatar or bindNews call has changed it.
     */
    private var bindGeneration = 0

    init {
        // The layout must be inflated into this view before bind(), because the binding looks up
        // its children inside it.
        LayoutInflater.from(context).inflate(LayoutIds.view_avatar, this)
        binding = ViewAvatarBinding.bind(this)
    }

    /**
     * The text size is set before a branch is picked, so the letter fallback uses it. If this
     * first step throws, the method returns without touching the image.
     */
    fun setAvatar(bgRes: Int, headerUrl: String, textSize: Float, name: String) {
        bindGeneration++
        try {
            binding.textAvatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
        try {
            binding.mediaIcon.setBackgroundResource(bgRes)
            if (headerUrl.isNotEmpty()) {
                Glide.with(binding.mediaIcon)
                    .load(headerUrl)
                    .listener(AuthorNameListener(name, this))
                    .into(binding.mediaIcon)
            } else {
                // Clearing cancels any earlier Glide request on the reused icon, so an image still
                // loading from a previous bind cannot replace the letter.
                Glide.with(binding.mediaIcon).clear(binding.mediaIcon)
                try {
                    // Emptiness is checked before trimming. A name of only spaces gives an empty
                    // letter rather than U, while "  Ana" gives "A".
                    if (name.isEmpty()) {
                        binding.textAvatar.setText("U")
                    } else {
                        binding.textAvatar.setText(name.trim().take(1))
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }

    }

    fun bindNews(
        news: News,
        lifecycleOwner: LifecycleOwner? = null,
        nameView: TextView? = null,
        textSize: Float = 8f
    ) {
        var name = ""
        var url = ""
        var bg = ColorRes.c6
        // Captured after the increment, so this call's lookup matches bindGeneration only until
        // the next bind.
        val generation = ++bindGeneration
        try {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            when (news.objType) {
                ObjTypeEnum.Post.type -> {
                    val postModel = news.realPostContent
                    // When the typed content is missing, name and url stay empty and bg stays c6,
                    // so the letter path below shows U.
                    if (postModel != null) {
                        name = postModel.author
                        url = postModel.headUrl
                        bg = CountFormatter.getAvatarBgRes(postModel.userId)
                    }
                }
                ObjTypeEnum.Discuss.type -> {
                    news.realElectionContent?.let {
                        name = it.author
                        url = it.headUrl
                        bg = CountFormatter.getAvatarBgRes(it.userId)
                    }
                }
                else -> {
                    name = news.mediaName
                    url = news.mediaIconUrl
                    bg = ColorRes.c6
                    // The lookup runs alongside the immediate bind below, not instead of it, and
                    // that bind still shows whatever name or URL is present now. Without a
                    // lifecycleOwner no lookup happens.
                    if ((name.isNullOrEmpty() || url.isNullOrEmpty()) && lifecycleOwner != null) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                NewsProvider.getAuthorInfo(news.mediaHomeUrl)?.let {
                                    // These values arrive after bindNews has returned, so they
                                    // affect only the later Glide load, not nameView or the letter
                                    // already shown.
                                    val lateUrl = it.headUrl
                                    val lateName = it.author
                                    // Glide and view calls go back to the main thread. The child
                                    // coroutine belongs to the lifecycle scope, so it is cancelled
                                    // along with it.
                                    launch(Dispatchers.Main) {
                                        // A rebind in the meantime makes the generations differ.
                                        // An empty looked-up URL leaves the current avatar
                                        // unchanged.
                                        if (generation == bindGeneration && !lateUrl.isNullOrEmpty()) {
                                            binding.mediaIcon.apply {
                                                Glide.with(this).load(lateUrl)
                                                    .listener(
                                                        AuthorNameListener(
                                                            lateName,
                                                            this@AvatarView
                                                        )
                                                    )
                                                    .into(this)
                                            }
                                        }
                                    }
                                }
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                            }
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
        try {
            binding.mediaIcon.setBackgroundResource(bg)
            if (!url.isNullOrEmpty()) {
                binding.mediaIcon.apply {
                    Glide.with(this).load(url)
                        .placeholder(0)
                        .listener(AuthorNameListener(name, this@AvatarView))
                        .into(this)
                }
            } else {
                // On this path the text size is applied only for the letter fallback, unlike
                // setAvatar, which applies it on every call.
                binding.textAvatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                Glide.with(binding.mediaIcon).clear(binding.mediaIcon)
                try {
                    if (name.isNotEmpty()) {
                        binding.textAvatar.setText(name.trim().take(1))
                    } else {
                        binding.textAvatar.setText("U")
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
        try {
            // Set even when name is empty, but skipped if an earlier step returned after an
            // exception.
            nameView?.text = name
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
