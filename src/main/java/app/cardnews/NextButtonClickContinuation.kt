package app.cardnews

import ads.AdManager
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The card page's Next on the last loaded card while more cards exist: the next page of cards
 * loads behind a loading dialog, then the next news opens after the "KR_CardNews_NextPage" ad.
 */
class NextButtonClickContinuation(
    private val fragment: CardNewsContentFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.nextButtonClick()
    }
}

private suspend fun CardNewsContentFragment.nextButtonClick() {
    // The dialog covers the card load. dismissAllowingStateLoss avoids an exception if the
    // fragment's state was saved during the suspend.
    lazyTracker.value.showDialog(childFragmentManager)
    CardNewsRepository.loadCardNews(false)
    lazyTracker.value.dismissAllowingStateLoss()
    // Already on the last card: there is no next page to show
    if (currentIndex == CardNewsRepository.cards.size - 1) {
        ViewUtils.showToast(StringRes.App_Common_Action_Fail)
    } else {
        // Type 0 makes the handler open the next news when the ad completes, whether or not it
        // succeeded.
        AdManager.showAd(
            requireActivity(),
            "KR_CardNews_NextPage",
            ActionHandler(this, 0)
        )
    }
}
