/*
 * Builds the view binding for a bottom menu about a favorited news item and attaches its tap
 * handlers. createBinding inflates the layout and requires five child views in a fixed order. It
 * throws a NullPointerException naming the first one that is absent. initData then uses the
 * resulting binding to attach handlers, and a tap on the root, share or delete closes the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.FavorNewsMenuBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.click

import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

/**
 * 收藏新闻的底部菜单，有分享、删除功能，需要传入 news
 */
class FavorNewsDialogFragment :
    BaseBindingDialogFragment<FavorNewsMenuBinding>() {

    companion object {
        @JvmField
        var pendingNews: News? = null
    }

    var news: News? = null

    override fun createBinding(): FavorNewsMenuBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_favor_news_menu, null, false)
        // id always holds the view currently being required, so when a check fails and control
        // falls through to the throw, the message names that view; for example, a layout without
        // menu_share ends with id = ViewIds.menu_share.
        var id = ViewIds.ic_delete
        // The two icons only have to be present; unlike the two menus and rateLayout, they are not
        // passed into FavorNewsMenuBinding.
        if ((g_2.e(id, view) as AppCompatImageView?) != null) {
            id = ViewIds.ic_share
            if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                id = ViewIds.menu_delete
                val menuDelete = g_2.e(id, view) as ConstraintLayout?
                if (menuDelete != null) {
                    id = ViewIds.menu_share
                    val menuShare = g_2.e(id, view) as ConstraintLayout?
                    if (menuShare != null) {
                        id = ViewIds.rate_layout
                        val rateLayout = g_2.e(id, view) as ConstraintLayout?
                        if (rateLayout != null) {
                            return FavorNewsMenuBinding(view as ConstraintLayout, menuDelete, menuShare, rateLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
    }

    override fun initData() {
        // binding is nullable, so no handler is attached when no binding exists.
        binding?.run {
            root.click { dismiss() }
            rateLayout.click {
            }
            menuShare.click {
                dismiss()
            }
            menuDelete.click {
                dismiss()
            }
        }
    }
}
