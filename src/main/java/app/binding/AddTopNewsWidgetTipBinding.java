/*
 * Binds the dialog_add_top_news_widget_tip layout: a close image, an embedded compact news item
 * and two text actions. inflate builds the tree and bind fetches each child by id in the order
 * close, news, add, more, stopping at the first absent one with a NullPointerException that names
 * it. The embedded item is held as an ItemNewsDetailStyleCompactBinding from another package.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import databinding.ItemNewsDetailStyleCompactBinding;

public final class AddTopNewsWidgetTipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    /**
     * Found under R.id.layout_news, not a tip-named id, and wrapped by
     * ItemNewsDetailStyleCompactBinding.bind.
     */
    @NonNull public final ItemNewsDetailStyleCompactBinding widgetTip;
    @NonNull public final AppCompatTextView tvAdd;
    @NonNull public final AppCompatTextView tvMore;

    public AddTopNewsWidgetTipBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull ItemNewsDetailStyleCompactBinding widgetTip, @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.widgetTip = widgetTip;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddTopNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddTopNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_top_news_widget_tip, parent, false);
        // With attachToParent true the root is appended here as the parent's last child; parent
        // must then be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AddTopNewsWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        // Example: if tv_add is missing, id is still R.id.tv_add when the break runs, so tv_more
        // is never looked up and the message names tv_add.
        missingId: {
            id = R.id.action_close;
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.layout_news;
            View widgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (widgetTipView == null) break missingId;
            ItemNewsDetailStyleCompactBinding widgetTip = ItemNewsDetailStyleCompactBinding.bind(widgetTipView);
            id = R.id.tv_add;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) break missingId;
            id = R.id.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            return new AddTopNewsWidgetTipBinding((ConstraintLayout) rootView, actionClose, widgetTip, tvAdd, tvMore);
        }
        // An id unknown to the root's Resources makes getResourceName throw
        // Resources.NotFoundException instead of this exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
