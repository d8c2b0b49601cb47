/*
 * Binds the item_ad_style_detail_news_paragraph layout, exposing a layoutAd FrameLayout inside a
 * LinearLayout root. Three inflate overloads differ only in their defaults and all end in bind.
 * bind requires layout_ad and throws, naming it, if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemAdStyleDetailNewsParagraphBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout layoutAd;

    public ItemAdStyleDetailNewsParagraphBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutAd) {
        this.rootView = rootView;
        this.layoutAd = layoutAd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdStyleDetailNewsParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root comes back detached, without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdStyleDetailNewsParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Uses parent only for layout params and never attaches the root to it.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemAdStyleDetailNewsParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, not by the inflater, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_ad_style_detail_news_paragraph, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAdStyleDetailNewsParagraphBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null result breaks out of the block with id still set to R.id.layout_ad for the
            // error message.
            id = R.id.layout_ad;
            FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            return new ItemAdStyleDetailNewsParagraphBinding((LinearLayout) rootView, layoutAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
