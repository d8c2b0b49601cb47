/*
 * Holds the views of the action_menu layout, whose root must be a LinearLayout. inflate creates
 * the layout and calls bind, which finds the Lottie gift view and the two ConstraintLayout actions
 * by id. bind throws, naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class ActionMenuBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LottieAnimationView lottieGift;
    @NonNull public final ConstraintLayout actionMap;
    @NonNull public final ConstraintLayout actionTask;

    public ActionMenuBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieGift, @NonNull ConstraintLayout actionMap, @NonNull ConstraintLayout actionTask) {
        this.rootView = rootView;
        this.lottieGift = lottieGift;
        this.actionMap = actionMap;
        this.actionTask = actionTask;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so root is its own LinearLayout; addView
        // attaches it afterwards when attachToParent is true, and that step then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.action_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActionMenuBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. If both action_map and action_task are missing, only
        // action_map is named, since the first failure leaves the block.
        missingId: {
            id = R.id.lottie_gift;
            LottieAnimationView lottieGift = ViewBindings.findChildViewById(rootView, id);
            if (lottieGift == null) break missingId;
            id = R.id.action_map;
            ConstraintLayout actionMap = ViewBindings.findChildViewById(rootView, id);
            if (actionMap == null) break missingId;
            id = R.id.action_task;
            ConstraintLayout actionTask = ViewBindings.findChildViewById(rootView, id);
            if (actionTask == null) break missingId;
            return new ActionMenuBinding((LinearLayout) rootView, lottieGift, actionMap, actionTask);
        }
        // id still holds the failing resource id here, and the NullPointerException carries its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
