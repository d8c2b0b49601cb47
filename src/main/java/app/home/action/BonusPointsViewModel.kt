package app.home.action

import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.network.rsp.BonusPoint

/** The changes of the account's points (earned and spent), newest first, a page at a time. */
class BonusPointsViewModel : ErrorViewModel<BonusPoint>() {
    override fun loadMore() = loadPage { api, body -> api.fetchPointsList(body) }
}
