/*
 * Binds the webview_video_item layout: a LinearLayout holding a WebView, a cover image, a Lottie
 * loading animation and a nested action bar under common_action. inflate creates the tree and
 * passes its root to bind. bind resolves the views in order, wraps the nested layout in its own
 * CollectionItemBinding, and throws with the first missing id's resource name if any lookup
 * returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class WebViewItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CollectionItemBinding commonAction;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final LottieAnimationView lottieLoading;
    @NonNull public final WebView webView;

    public WebViewItemBinding(@NonNull LinearLayout rootView, @NonNull CollectionItemBinding commonAction, @NonNull AppCompatImageView ivCover, @NonNull LottieAnimationView lottieLoading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.commonAction = commonAction;
        this.ivCover = ivCover;
        this.lottieLoading = lottieLoading;
        this.webView = webView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but unattached gives the root its layout params; the manual
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.webview_video_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WebViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.common_action;
            // common_action is found as a plain View because it is a nested layout;
            // CollectionItemBinding.bind then binds that layout's own children. This method's id
            // check covers only the presence of the common_action view itself.
            View commonActionView = ViewBindings.findChildViewById(rootView, id);
            if (commonActionView == null) break missingId;
            CollectionItemBinding commonAction = CollectionItemBinding.bind(commonActionView);
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) break missingId;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            // The root is cast, not looked up, so a root of any type other than LinearLayout fails
            // with a ClassCastException.
            return new WebViewItemBinding((LinearLayout) rootView, commonAction, ivCover, lottieLoading, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
