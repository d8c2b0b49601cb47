/*
 * Shows a dialog of tags laid out by a flexbox manager in row direction, plus a close button.
 * Callers fill the public tags list. initViews uses that list to decide whether the tag list is
 * visible and hands it to the adapter. initData makes the close button dismiss the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels

import androidx.viewbinding.ViewBinding

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

import databinding.DialogNewsTagsBinding

import app.dimen.click

import app.feed.Tag
import app.feed.TagListAdapter

import app.trend.MiscClickAction

import app.home.BaseViewModel

class NewsTagsDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Read only in initViews, so entries added afterwards don't change whether the list is shown.
     */
    val tags = arrayListOf<Tag>()
    val keyWords = arrayListOf<AreaKeyWord>()
    val selectedKeyWords = arrayListOf<AreaKeyWord>()

    val viewModel by viewModels<BaseViewModel>()

    /**
     * The concrete binding is returned as ViewBinding, so initViews and initData cast it back and
     * skip their work when binding is null.
     */
    override fun createBinding(): ViewBinding {
        return DialogNewsTagsBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        (binding as DialogNewsTagsBinding?)?.let { dialogBinding ->
            FlexboxLayoutManager(
                dialogBinding.root.context,
                FlexDirection.ROW
            ).apply {
                dialogBinding.tags.layoutManager = this
            }

            // GONE rather than INVISIBLE, so an empty tag list takes up no space in the dialog.
            if (tags.isEmpty()) {
                dialogBinding.tags.visibility = View.GONE
            } else {
                dialogBinding.tags.visibility = View.VISIBLE
            }

            dialogBinding.tags.adapter = TagListAdapter(
                tags,
                MiscClickAction(this, 2),
                "NewsList"
            )
        }
    }

    override fun initData() {
        (binding as DialogNewsTagsBinding?)?.let { dialogBinding ->
            dialogBinding.actionClose.click {
                dismiss()
            }
        }
    }
}
