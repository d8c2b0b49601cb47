package presenter

import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.model.LotteryData
import kotlinx.coroutines.flow.flow

/** The Brazil lottery page's draws of one lottery ([lotteryType], 0 for all), a page at a time. */
class LotteryListPresenter(private val lotteryType: Int) : ErrorViewModel<LotteryData>() {
    override fun loadMore() = loadPage { api, body ->
        body["type"] = lotteryType
        flow { emit(api.fetchLotteryList(body)) }
    }
}
