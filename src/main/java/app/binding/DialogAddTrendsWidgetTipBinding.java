/*
 * Binds the dialog_add_trends_widget_tip layout under a LinearLayout root: a close control, a
 * nested trends tip bound by TrendsWidgetTipBinding, and add and more text actions. bind looks
 * these up in the order close, tip, add, more, wrapping the tip before it continues. It throws a
 * NullPointerException naming the first ID that is absent.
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

public final class DialogAddTrendsWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Declared as View, so any view class under action_close is accepted; only its presence is
     * checked.
     */
    @NonNull public final View actionClose;
    /**
     * Bound from the view found under layout_widget_tip, so it covers that subtree only, not the
     * whole dialog.
     */
    @NonNull public final TrendsWidgetTipBinding layoutWidgetTip;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvMore;

    public DialogAddTrendsWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull TrendsWidgetTipBinding layoutWidgetTip, @NonNull TextView tvAdd, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.layoutWidgetTip = layoutWidgetTip;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddTrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so bind receives the dialog's own root; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_add_trends_widget_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAddTrendsWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // action_close is looked up first. With it and tv_more both absent, the message names
            // action_close.
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.layout_widget_tip;
            View layoutWidgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWidgetTipView == null) break missingId;
            // The tip is bound before tv_add is looked up. A failure inside
            // TrendsWidgetTipBinding.bind therefore ends binding before the last two lookups run.
            TrendsWidgetTipBinding layoutWidgetTip = TrendsWidgetTipBinding.bind(layoutWidgetTipView);
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) break missingId;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            // Reached only when all four children were found; the root must be a LinearLayout.
            return new DialogAddTrendsWidgetTipBinding((LinearLayout) rootView, actionClose, layoutWidgetTip, tvAdd, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
