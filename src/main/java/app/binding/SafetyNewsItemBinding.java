/*
 * Binds the item_safety_news layout, a LinearLayout root wrapping a content ConstraintLayout with
 * a cover image and text views for city, more, time, title and category. inflate builds the tree
 * under an optional parent and passes it to bind, which requires all seven children and throws
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SafetyNewsItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Inner content container typed as ConstraintLayout, so the view with id cl_content must be
     * one, or the assignment in bind fails with ClassCastException.
     */
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final TextView tvCity;
    @NonNull public final TextView tvMore;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvCategory;

    public SafetyNewsItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivCover, @NonNull TextView tvCity, @NonNull TextView tvMore, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCover = ivCover;
        this.tvCity = tvCity;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvCategory = tvCategory;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params for the row while
        // leaving attachment to the line below; with attachToParent true, the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_safety_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SafetyNewsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run cl_content, iv_cover, tv_city, tv_more, tv_time, tv_title, tv_category;
            // for example, a layout missing both tv_time and tv_title reports tv_time, the fifth
            // check.
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) break missingId;
            // The root itself is cast, not looked up, so it is never reported as missing; a root
            // that is not a LinearLayout throws ClassCastException instead.
            return new SafetyNewsItemBinding((LinearLayout) rootView, clContent, ivCover, tvCity, tvMore, tvTime, tvTitle, tvCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
