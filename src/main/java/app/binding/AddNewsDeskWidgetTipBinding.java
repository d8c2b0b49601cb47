/*
 * Gives typed access to the views of the item_add_news_desk_widget_tip layout: inflate builds the
 * tree, then bind looks up four required children by id and fails on the first one missing. The
 * included news block is exposed as its own nested binding rather than a raw view, so its children
 * are reached through layoutNews.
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

public final class AddNewsDeskWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Built from the view found under R.id.layout_news, not the view itself.
     */
    @NonNull public final LayoutWidgetNewsBinding layoutNews;
    @NonNull public final AppCompatImageView clDefImg;
    @NonNull public final TextView actionMore;
    @NonNull public final TextView actionAdd;

    public AddNewsDeskWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull LayoutWidgetNewsBinding layoutNews, @NonNull AppCompatImageView clDefImg, @NonNull TextView actionMore, @NonNull TextView actionAdd) {
        this.rootView = rootView;
        this.layoutNews = layoutNews;
        this.clDefImg = clDefImg;
        this.actionMore = actionMore;
        this.actionAdd = actionAdd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddNewsDeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddNewsDeskWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_news_desk_widget_tip, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AddNewsDeskWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, so the message below names the
        // first missing view; if layout_news is absent, the error names it and no later lookups
        // run.
        missingId: {
            id = R.id.layout_news;
            View layoutNews = ViewBindings.findChildViewById(rootView, id);
            if (layoutNews == null) break missingId;
            LayoutWidgetNewsBinding layoutNewsBinding = LayoutWidgetNewsBinding.bind(layoutNews);
            id = R.id.cl_def_img;
            AppCompatImageView clDefImg = ViewBindings.findChildViewById(rootView, id);
            if (clDefImg == null) break missingId;
            id = R.id.action_more;
            TextView actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) break missingId;
            id = R.id.action_add;
            TextView actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) break missingId;
            return new AddNewsDeskWidgetTipBinding((LinearLayout) rootView, layoutNewsBinding, clDefImg, actionMore, actionAdd);
        }
        // getResourceName gives the package:id/name form, so for a missing cl_def_img the message
        // ends in id/cl_def_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
