package app.exchange

import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.network.rsp.ExchangeRecord

/** What the account exchanged its points for, newest first, a page at a time. */
class ExchangePointsViewModel : ErrorViewModel<ExchangeRecord>() {
    override fun loadMore() = loadPage { api, body -> api.fetchPointsExchangeHistory(body) }
}
