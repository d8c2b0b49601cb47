/*
 * Gives typed access to the item_top_news_for_search layout: a LinearLayout with two image views,
 * a divider view and three text views (title, tv_number, tv_title). Both inflate methods end in
 * bind. bind resolves the six children by id in field order and builds the holder only when every
 * lookup succeeds, so its fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTopNewsSearchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView imgType;
    @NonNull public final View line;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final TextView title;
    @NonNull public final TextView tvNumber;
    @NonNull public final TextView tvTitle;

    public ItemTopNewsSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgType, @NonNull View line, @NonNull AppCompatImageView newsImage, @NonNull TextView title, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgType = imgType;
        this.line = line;
        this.newsImage = newsImage;
        this.title = title;
        this.tvNumber = tvNumber;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopNewsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params, and the root is attached separately, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_top_news_for_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTopNewsSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the error below reports the first missing view. If
        // line and title are both absent, the message names line because it is checked earlier.
        missingId: {
            id = R.id.img_type;
            AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
            if (imgType == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The cast assumes a LinearLayout root. title and tvTitle are separate views found
            // under different ids.
            return new ItemTopNewsSearchBinding((LinearLayout) rootView, imgType, line, newsImage, title, tvNumber, tvTitle);
        }
        // getResourceName converts the failed numeric id to its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
