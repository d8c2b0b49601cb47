/*
 * Wraps the reading activity bean as a ReadingActivityShareItem and sets it as the view model's
 * share item.
 */
package share.image

import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.share.ShareAppViewModel

internal suspend fun TaskInfoLoadJob(
    vm: ShareAppViewModel,
    bean: ReadingActivityBean,
) {
    vm.setShareItem(ReadingActivityShareItem(bean))
}
