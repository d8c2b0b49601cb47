/*
 * Binds item_news_html_first_paragraph_content, whose root is itself a
 * NewsCommonFirstParagraphView, so the binding exposes only that root and bind makes no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

public final class ItemNewsHtmlFirstParagraphContentBinding implements ViewBinding {
    @NonNull public final NewsCommonFirstParagraphView rootView;

    public ItemNewsHtmlFirstParagraphContentBinding(@NonNull NewsCommonFirstParagraphView rootView) {
        this.rootView = rootView;
    }

    @Override @NonNull
    public NewsCommonFirstParagraphView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsHtmlFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsHtmlFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but unattached; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_news_html_first_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsHtmlFirstParagraphContentBinding bind(@NonNull View rootView) {
        // A null view is rejected with a NullPointerException whose message is rootView before the
        // cast; a non-null view of another type instead fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemNewsHtmlFirstParagraphContentBinding((NewsCommonFirstParagraphView) rootView);
    }
}
