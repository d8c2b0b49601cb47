// Stands in for the app's Play install-referrer client: the Install Referrer library is not served and no host here has the Play Store service it asks, so no install referrer is ever known and the callback is never called.
package app.referrer

import android.content.Context
import com.telrenia.analysis.AnalysisCallback

object ReferrerClient {

    /** Asks for the referrer the app was installed with; [callback] would be handed it. */
    @JvmStatic
    fun start(context: Context, callback: AnalysisCallback?) {
    }
}
