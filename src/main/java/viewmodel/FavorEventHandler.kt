package viewmodel

import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment

/** A change of a favourite anywhere in the app: the favoured videos page loads again from its first page. */
class FavorEventHandler(private val fragment: FavorVideoFragment) : (FavorNewsEvent) -> Unit {
    override fun invoke(event: FavorNewsEvent) {
        fragment.refresh()
    }
}
