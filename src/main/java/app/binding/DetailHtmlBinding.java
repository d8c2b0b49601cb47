/*
 * Binds the item_news_html_paragraph_content layout: a LinearLayout root holding an ad container
 * and a NewsWebView. inflate creates the layout detached, adds it to the parent on request and
 * passes it to bind. bind requires both children and otherwise throws, naming the first one that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DetailHtmlBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout layoutAd;
    /**
     * Typed as NewsWebView, so the view under web_view must be that class or a subclass; otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull public final NewsWebView webView;

    public DetailHtmlBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutAd, @NonNull NewsWebView webView) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
        this.webView = webView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so bind gets this layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_news_html_paragraph_content, parent, false);
        // A true attachToParent with a null parent would call addView on null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DetailHtmlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // layout_ad is checked before web_view, so if both are absent the message names
            // layout_ad.
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.web_view;
            NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            return new DetailHtmlBinding((LinearLayout) rootView, layoutAd, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
