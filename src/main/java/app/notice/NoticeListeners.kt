package app.notice

import android.view.View
import app.ui.base.ClickEvent

/** A tap in the pushed-news list: the row's view, its item (a News, or the notice switch row's source) and what was tapped. */
typealias NoticeClickListener = (View, Any, ClickEvent) -> Unit

/** A pushed-news row whose picture failed to load: the image view, its News and the cache event. */
typealias NoticeFailLoadListener = (View, Any, ClickEvent) -> Unit
