/*
 * Binds the dialog_add_safety_map_widget_tip layout to typed fields: a close image, a nested tip
 * binding and two text actions. inflate creates the tree and bind resolves the children by id in a
 * fixed order, returning a fully populated holder or throwing NullPointerException naming the
 * first id it could not find. The root must be a ConstraintLayout for the final cast.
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

public final class AddSafetyMapWidgetTipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    /**
     * Resolved from R.id.layout_widget_tip and wrapped by SafetyMapWidgetTipBinding.bind, so its
     * inner views are reached through this object.
     */
    @NonNull public final SafetyMapWidgetTipBinding widgetTip;
    @NonNull public final AppCompatTextView tvAdd;
    @NonNull public final AppCompatTextView tvMore;

    public AddSafetyMapWidgetTipBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull SafetyMapWidgetTipBinding widgetTip, @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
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
    public static AddSafetyMapWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddSafetyMapWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the dialog root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_add_safety_map_widget_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AddSafetyMapWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_close;
            // The generic lookup casts to the assigned type, so a view with this id but another
            // class gives ClassCastException rather than the missing-view error.
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.layout_widget_tip;
            View widgetTipView = ViewBindings.findChildViewById(rootView, id);
            if (widgetTipView == null) break missingId;
            SafetyMapWidgetTipBinding widgetTip = SafetyMapWidgetTipBinding.bind(widgetTipView);
            id = R.id.tv_add;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) break missingId;
            id = R.id.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            // Reached only when all four lookups found a view, so every field is non-null.
            return new AddSafetyMapWidgetTipBinding((ConstraintLayout) rootView, actionClose, widgetTip, tvAdd, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
