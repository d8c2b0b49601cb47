/*
 * Binds the pop_widget_tip layout, which holds a LinearLayout root, a tip text view and an
 * action_add text view. bind looks the two children up in order and builds the binding only when
 * both exist. inflate is just one way to create the tree before calling bind.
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

public final class PopWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTip;
    @NonNull public final TextView actionAdd;

    public PopWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip, @NonNull TextView actionAdd) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.actionAdd = actionAdd;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_widget_tip, parent, false);
        // Attaching is done here rather than by the inflater, so the root is added as the last
        // child of parent. parent must not be null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PopWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            // id is overwritten only after tv_tip was found, so a failure of this lookup reports
            // action_add, not tv_tip.
            id = R.id.action_add;
            TextView actionAdd = ViewBindings.findChildViewById(rootView, id);
            if (actionAdd == null) break missingId;
            return new PopWidgetTipBinding((LinearLayout) rootView, tvTip, actionAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
