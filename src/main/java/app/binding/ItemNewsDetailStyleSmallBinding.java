/*
 * Holds the root LinearLayout of item_news_detail_style_small; inflate builds that layout and
 * passes its root to bind, which only casts it and looks up no children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ItemNewsDetailStyleSmallBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public ItemNewsDetailStyleSmallBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsDetailStyleSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsDetailStyleSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but without attaching gives the root the parent's layout
        // params; attachToParent true with a null parent makes the following addView throw.
        View root = inflater.inflate(R.layout.item_news_detail_style_small, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsDetailStyleSmallBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new ItemNewsDetailStyleSmallBinding((LinearLayout) rootView);
    }
}
