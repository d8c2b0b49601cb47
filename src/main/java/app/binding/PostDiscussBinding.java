/*
 * Binds item_post_discuss_paragraph_content, a LinearLayout root with one required TextView,
 * news_content. The one- and two-argument inflate overloads delegate to the three-argument one
 * with attachToParent false. The three-argument overload then calls bind to check the child and
 * build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PostDiscussBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView newsContent;

    public PostDiscussBinding(@NonNull LinearLayout rootView, @NonNull TextView newsContent) {
        this.rootView = rootView;
        this.newsContent = newsContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent without attaching gives the root parent's layout params while leaving
        // insertion to the caller.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static PostDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_discuss_paragraph_content, parent, false);
        // Reached only when attachToParent is true, so the two shorter overloads never attach.
        // Here parent must be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PostDiscussBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.news_content;
            TextView newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) break missingId;
            // Requires the root to be a LinearLayout, otherwise the cast throws.
            return new PostDiscussBinding((LinearLayout) rootView, newsContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
