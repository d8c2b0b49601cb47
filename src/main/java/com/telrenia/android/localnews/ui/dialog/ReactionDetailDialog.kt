/*
 * Shows a dialog that lists how many of each reaction a news item has, with one row per reaction
 * kind and rows for kinds at zero hidden. createBinding inflates the layout and gathers twelve
 * required views into a ReactionDetailBinding. initViews then reads the counts from the news
 * property and fills the rows, and initData wires up the ways to close the dialog. Both of those
 * methods read binding, so they rely on createBinding having produced it. The caller must assign
 * news before the views are initialised.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.ReactionDetailBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.CountFormatter
import app.dimen.click
import androidx.viewbinding.ViewBinding

class ReactionDetailDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Item whose reaction counts are shown. If it is still null when initViews runs, every row
     * keeps the visibility and text given by the layout.
     */
    var news: News? = null

    override fun createBinding(): ViewBinding {
        // Inflated with no parent and without attaching, so the root's layout_ attributes are not
        // resolved against a container. The root must be a ConstraintLayout, or the cast at the
        // return throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_reaction_detail, null, false)
        // i always holds the ID of the lookup being tried, so a null result falls through every
        // level to the final throw with that ID. For example, if ll_like is absent, i equals
        // ViewIds.ll_like and the message names it.
        var i = ViewIds.action_close
        // Each result is cast to the type the binding expects. A view that has the right ID but a
        // different class fails this cast with ClassCastException instead of reaching the null
        // check.
        val b = g_2.e(i, view) as CardView?
        if (b != null) {
            i = ViewIds.ll_angry
            val llAngry = g_2.e(i, view) as LinearLayout?
            if (llAngry != null) {
                i = ViewIds.ll_content
                val llContent = g_2.e(i, view) as LinearLayout?
                if (llContent != null) {
                    i = ViewIds.ll_interest
                    val llInterest = g_2.e(i, view) as LinearLayout?
                    if (llInterest != null) {
                        i = ViewIds.ll_like
                        val llLike = g_2.e(i, view) as LinearLayout?
                        if (llLike != null) {
                            i = ViewIds.ll_nointerest
                            val llNointerest = g_2.e(i, view) as LinearLayout?
                            if (llNointerest != null) {
                                i = ViewIds.ll_suprise
                                val llSuprise = g_2.e(i, view) as LinearLayout?
                                if (llSuprise != null) {
                                    i = ViewIds.tv_angry
                                    val tvAngry = g_2.e(i, view) as TextView?
                                    if (tvAngry != null) {
                                        i = ViewIds.tv_interest
                                        val tvInterest = g_2.e(i, view) as TextView?
                                        if (tvInterest != null) {
                                            i = ViewIds.tv_like
                                            val tvLike = g_2.e(i, view) as TextView?
                                            if (tvLike != null) {
                                                i = ViewIds.tv_non_interest
                                                val tvNonInterest = g_2.e(i, view) as TextView?
                                                if (tvNonInterest != null) {
                                                    i = ViewIds.tv_surprise
                                                    val tvSurprise = g_2.e(i, view) as TextView?
                                                    if (tvSurprise != null) {
                                                        // Reached only when all twelve lookups succeed. The
                                                        // arguments follow the binding constructor's order,
                                                        // so adding a view means adding both a nesting level
                                                        // and an argument in the matching position.
                                                        return ReactionDetailBinding(
                                                            view as ConstraintLayout,
                                                            b,
                                                            llAngry,
                                                            llContent,
                                                            llInterest,
                                                            llLike,
                                                            llNointerest,
                                                            llSuprise,
                                                            tvAngry,
                                                            tvInterest,
                                                            tvLike,
                                                            tvNonInterest,
                                                            tvSurprise,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every missing view ends here. getResourceName turns the numeric ID held in i into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun initViews() {
        // Both guards return silently: without news there is nothing to count, and a null binding
        // means the views do not exist yet. A non-null binding of another type would make the cast
        // throw instead.
        val news = this.news ?: return
        val binding = this.binding as ReactionDetailBinding? ?: return

        //Angry
        val angry = news.getShowReactionCountByEnum(DockEmojiEnum.ANGRY)
        val llAngry = binding.llAngry
        // A row is shown only for a count above zero. Zero or a negative count sets GONE, so the
        // row also gives up its space and the remaining rows close the gap.
        if (angry > 0) {
            llAngry.visibility = View.VISIBLE
            // App_List_Reaction receives the formatted count first and the localized label second.
            // For example, a count of 12 with the Angry label fills its two placeholders in that
            // order.
            val text = getString(
                StringRes.App_List_Reaction,
                CountFormatter.formatCount(angry),
                getString(StringRes.App_Angry)
            )
            binding.tvAngry.text = text
        } else {
            llAngry.visibility = View.GONE
        }

        //Interest
        val interest = news.getShowReactionCountByEnum(DockEmojiEnum.HAPPY)
        // The enum constants do not share the row names. HAPPY feeds the Interested row, SWEAT
        // feeds Not interested, THUMBS feeds Like and SURPRISED feeds Surprised, so keep each pair
        // together when editing.
        val llInterest = binding.llInterest
        if (interest > 0) {
            llInterest.visibility = View.VISIBLE
            val text = getString(
                StringRes.App_List_Reaction,
                CountFormatter.formatCount(interest),
                getString(StringRes.App_Interested)
            )
            binding.tvInterest.text = text
        } else {
            llInterest.visibility = View.GONE
        }

        //No Interest
        val nointerest = news.getShowReactionCountByEnum(DockEmojiEnum.SWEAT)
        val llNointerest = binding.llNointerest
        if (nointerest > 0) {
            llNointerest.visibility = View.VISIBLE
            val text = getString(
                StringRes.App_List_Reaction,
                CountFormatter.formatCount(nointerest),
                getString(StringRes.App_NotInterested)
            )
            binding.tvNonInterest.text = text
        } else {
            llNointerest.visibility = View.GONE
        }

        //Like
        val like = news.getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
        val llLike = binding.llLike
        if (like > 0) {
            llLike.visibility = View.VISIBLE
            val text = getString(
                StringRes.App_List_Reaction,
                CountFormatter.formatCount(like),
                getString(StringRes.App_Like)
            )
            binding.tvLike.text = text
        } else {
            llLike.visibility = View.GONE
        }

        //Surprise
        val surprise = news.getShowReactionCountByEnum(DockEmojiEnum.SURPRISED)
        val llSuprise = binding.llSuprise
        if (surprise > 0) {
            llSuprise.visibility = View.VISIBLE
            val text = getString(
                StringRes.App_List_Reaction,
                CountFormatter.formatCount(surprise),
                getString(StringRes.App_Surprised)
            )
            binding.tvSurprise.text = text
        } else {
            llSuprise.visibility = View.GONE
        }
    }

    override fun initData() {
        // This is the same null guard as in initViews; without a binding, no handlers are
        // attached.
        val binding = this.binding as ReactionDetailBinding? ?: return
        binding.actionClose.setOnClickListener {
            dismiss()
        }

        // Giving the content panel its own empty handler keeps taps on it from counting as taps on
        // the root, whose handler below dismisses the dialog.
        binding.llContent.click() {}

        // A tap on the area around the content closes the dialog, just as the close card does.
        binding.root.click() {
            dismiss()
        }
    }
}
