/*
 * Holds the views of the forced news push screen. inflate loads the activity_force_news_push
 * layout, and bind looks up six required children by id, stopping at the first one that is
 * missing. The root LinearLayout is stored twice, as rootView and as rootLayout, and both refer to
 * the same object. bind returns a binding only when every lookup has found its view; otherwise it
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ForceNewsPushBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cvNewsContent;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatTextView tvNewsContent;
    @NonNull public final AppCompatTextView tvNewsTitle;
    @NonNull public final AppCompatTextView tvTitle;

    public ForceNewsPushBinding(@NonNull LinearLayout rootView, @NonNull CardView cvNewsContent, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover, @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvNewsContent, @NonNull AppCompatTextView tvNewsTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cvNewsContent = cvNewsContent;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.rootLayout = rootLayout;
        this.tvNewsContent = tvNewsContent;
        this.tvNewsTitle = tvNewsTitle;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForceNewsPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForceNewsPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params for the root. Adding
        // the root is left to the next line, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_force_news_push, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ForceNewsPushBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. id is set
        // before each lookup, so after a break it still holds the id that was not found. If
        // iv_cover is the first view missing, for example, id equals R.id.iv_cover and the message
        // names that view.
        missingId: {
            id = R.id.cv_news_content;
            // findChildViewById is generic, so a view with the right id but another class fails on
            // this assignment with a ClassCastException instead of breaking out.
            CardView cvNewsContent = ViewBindings.findChildViewById(rootView, id);
            if (cvNewsContent == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            // This cast runs before the three text views are looked up. A root of the wrong class
            // therefore fails with a ClassCastException even if a later view is also missing.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_news_content;
            AppCompatTextView tvNewsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsContent == null) break missingId;
            id = R.id.tv_news_title;
            AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTitle == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new ForceNewsPushBinding((LinearLayout) rootView, cvNewsContent, ivClose, ivCover, rootLayout, tvNewsContent, tvNewsTitle, tvTitle);
        }
        // getResourceName gives the package-qualified name, such as one ending in id/tv_title,
        // which points the message at the exact XML id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
