/*
 * Reads the HtmlLinkClickEvent stored under INTENT_KEY_HTML_LINK_EVENT in a Bundle, using the
 * class-typed getParcelable overload from API 33.
 */
package app.newsdetail;

import android.os.Bundle;

import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent;

public final class HtmlLinkBundleUtils {
    public static Object getHtmlLinkClickEvent(Bundle bundle) {
        return bundle.getParcelable("INTENT_KEY_HTML_LINK_EVENT", HtmlLinkClickEvent.class);
    }
}
