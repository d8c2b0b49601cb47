/*
 * Wraps the push_control_test layout, a LinearLayout root with five child views held in final
 * fields: four typed only as View and one as TextView. The inflate overloads inflate the layout
 * and return bind's result. bind looks up the five ids in field order and either builds the
 * instance or throws naming the first absent id.
 */
package binding;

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

public final class PushControlTestBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as plain View, so any view class under this id is accepted; only menuShowWidgetAddTip
     * requires a narrower class.
     */
    @NonNull public final View menuRate;
    @NonNull public final View menuShowReview;
    @NonNull public final View menuShowSignInRemind;
    @NonNull public final TextView menuShowWidgetAddTip;
    @NonNull public final View menuUpdate;

    public PushControlTestBinding(@NonNull LinearLayout rootView, @NonNull View menuRate, @NonNull View menuShowReview, @NonNull View menuShowSignInRemind, @NonNull TextView menuShowWidgetAddTip, @NonNull View menuUpdate) {
        this.rootView = rootView;
        this.menuRate = menuRate;
        this.menuShowReview = menuShowReview;
        this.menuShowSignInRemind = menuShowSignInRemind;
        this.menuShowWidgetAddTip = menuShowWidgetAddTip;
        this.menuUpdate = menuUpdate;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PushControlTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushControlTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.push_control_test, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PushControlTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.menu_rate;
            View menuRate = ViewBindings.findChildViewById(rootView, id);
            if (menuRate == null) break missingId;
            id = R.id.menu_show_review;
            View menuShowReview = ViewBindings.findChildViewById(rootView, id);
            if (menuShowReview == null) break missingId;
            id = R.id.menu_show_sign_in_remind;
            View menuShowSignInRemind = ViewBindings.findChildViewById(rootView, id);
            if (menuShowSignInRemind == null) break missingId;
            id = R.id.menu_show_widget_add_tip;
            // This generic lookup is cast to TextView at the assignment. A view of another class
            // with this id throws ClassCastException rather than falling to the missing-id branch.
            TextView menuShowWidgetAddTip = ViewBindings.findChildViewById(rootView, id);
            if (menuShowWidgetAddTip == null) break missingId;
            id = R.id.menu_update;
            View menuUpdate = ViewBindings.findChildViewById(rootView, id);
            if (menuUpdate == null) break missingId;
            return new PushControlTestBinding((LinearLayout) rootView, menuRate, menuShowReview, menuShowSignInRemind, menuShowWidgetAddTip, menuUpdate);
        }
        // id equals whichever of the five lookups returned null, for example menu_update when the
        // first four succeeded. getResourceName renders it as a package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
