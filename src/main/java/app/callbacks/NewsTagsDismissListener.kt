/*
 * When the keyword dialog is dismissed, each entry of selectedKeyWords is compared with the
 * keyWords entry that has the same id. An entry whose follow flag differs goes to needFollow if
 * the keyWords entry is now followed, and to needDelete otherwise. Each collected entry is stamped
 * with the current time. The work runs in a new IO scope that is not bound to the dialog.
 */
package app.callbacks

import app.data.CityHistory
import app.main.listeners.Dismissible
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewsTagsDismissListener(private val dialogFragment: NewsTagsDialogFragment) : Dismissible {
    override fun dismiss() {
        CoroutineScope(Dispatchers.IO).launch {
            dialogFragment.keyWords.toString()
            dialogFragment.selectedKeyWords.toString()

            val needFollow = arrayListOf<FollowCityListItem>()
            val needDelete = arrayListOf<FollowCityListItem>()

            // Nested scan: break stops at the first keyWords entry with a matching id. An entry
            // with no match adds nothing. Example: selected id 7 is false and keyWords id 7 is
            // true, so it goes to needFollow.
            dialogFragment.selectedKeyWords.forEachIndexed { _, keyword ->
                for (selected in dialogFragment.keyWords) {
                    if (keyword.id == selected.id) {
                        if (keyword.follow != selected.follow) {
                            if (selected.follow) {
                                needFollow.add(FollowCityListItem(selected.id, selected.name, selected.names, System.currentTimeMillis()))
                            } else {
                                needDelete.add(FollowCityListItem(selected.id, selected.name, selected.names, System.currentTimeMillis()))
                            }
                        }
                        break
                    }
                }
            }
            needFollow.toString()
            needDelete.toString()
            // CityHistory is only updated when at least one change was found.
            if (needFollow.isNotEmpty() || needDelete.isNotEmpty()) {
                CityHistory.updateFollowCities(needFollow, needDelete)
            }
        }
    }
}
