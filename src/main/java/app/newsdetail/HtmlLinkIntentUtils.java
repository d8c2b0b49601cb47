/*
 * Reads the HtmlLinkClickEvent extra stored under INTENT_KEY_HTML_LINK_EVENT from an Intent, using
 * the class-typed getParcelableExtra overload from API 33.
 */
package app.newsdetail;

import android.content.Intent;

import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent;

public final class HtmlLinkIntentUtils {
    public static Object getHtmlLinkClickEvent(Intent intent) {
        return intent.getParcelableExtra("INTENT_KEY_HTML_LINK_EVENT", HtmlLinkClickEvent.class);
    }
}
