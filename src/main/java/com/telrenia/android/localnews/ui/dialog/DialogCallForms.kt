package com.telrenia.android.localnews.ui.dialog

/** The dialogs' click form: [ViewUtils.setOnClick] on this view. */
internal fun android.view.View.setOnClick(block: (android.view.View) -> Any?) = app.dimen.ViewUtils.setOnClick(this, block)
