/*
 * An empty state for local content with a change-location row. bindChangeLocation sets that row's
 * icon and label and sends clicks on the whole row to the given lambda through a
 * MultiActionHandler.
 */
package app.font

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LocalEmptyBinding
import app.dimen.ViewUtils
import app.home.MultiActionHandler
import app.res2.DrawableIds
import app.res2.StringRes

class LocalEmptyView : FrameLayout {

  constructor(context: Context) : super(context, null, 0) {
    binding = LocalEmptyBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)
  }

  val binding: LocalEmptyBinding

  fun bindChangeLocation(onClickLister: () -> Any?) {
    binding.apply {
      actionChangeLocation.iconLocation.setImageResource(DrawableIds.icon_location)
      actionChangeLocation.changeName.text = context.getString(StringRes.App_Manage_City)
      ViewUtils.setOnClick(actionChangeLocation.root, MultiActionHandler(onClickLister, 3))
    }
  }
}
