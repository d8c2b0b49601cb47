/*
 * A placeholder overlay that covers its parent. It shows either an icon with a message or an icon
 * with a clickable action tip, and the other is hidden. setTipTxt only changes the message text
 * and leaves visibility alone. setMarginTop moves the icon down.
 */
package app.font

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EmptyViewBinding
import app.callbacks.ViewActionHandler
import app.dimen.ImageUtils
import app.dimen.ViewUtils

class EmptyView : FrameLayout {
  val binding: EmptyViewBinding

  /**
   * DEFAULT_STYLE is 0, which means no default style attribute.
   */
  constructor(context: Context) : super(context, null, DEFAULT_STYLE) {
    binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)
  }

  fun attachTo(vg: ViewGroup?) {
    // A null parent means nothing is added. The view goes in at index 0 and bringToFront then
    // draws it above its siblings. Adding it while it already has a parent throws
    // IllegalStateException.
    vg?.addView(
      this, 0, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    bringToFront()
  }

  fun showEmptyMessage(stringResId: Int, imageResId: Int, size: Int) {
    binding.apply {
      actionTip.visibility = View.GONE
      emptyIcon.setImageResource(imageResId)
      // A size of 0 keeps the icon size set in the layout.
      if (0 != size) {
        ImageUtils.setSize(emptyIcon, size)
      }
      emptyContent.visibility = View.VISIBLE
      emptyContent.text = context.getString(stringResId)
    }
  }

  fun setTipTxt(stringResId: Int) {
    binding.emptyContent.setText(stringResId)
  }

  fun showActionTip(
    stringResId: Int, actionDrawable: Int, imageResId: Int, onClickLister: () -> Any?
  ) {
    binding.apply {
      actionTip.visibility = View.VISIBLE
      emptyIcon.setImageResource(imageResId)
      emptyContent.visibility = View.GONE
      actionTip.setIconResource(actionDrawable)
      actionTip.text = context.getString(stringResId)
      // The given lambda runs inside the action tip's click handler.
      ViewUtils.setOnClick(actionTip, ViewActionHandler(onClickLister, 8))
    }
  }

  fun setMarginTop(margin: Int) {
    binding.apply {
      // This cast only works while emptyIcon's parent gives it margin layout params.
      val layoutParams = emptyIcon.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.topMargin = margin
      // The params are assigned back so the new margin is laid out.
      emptyIcon.layoutParams = layoutParams
    }
  }

  companion object {
    const val DEFAULT_STYLE = 0
  }
}
