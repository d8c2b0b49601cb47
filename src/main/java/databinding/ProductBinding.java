package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Binds the product layout, a LinearLayout root, to sixteen required child views: content, empty,
 * loading and remove sections, a motion layout, a list, a trial switch and several text views and
 * actions. Callers get an instance from either inflate method or from bind on an inflated view.
 * bind looks up the sixteen ids one after another in field order and calls the constructor only
 * when all are found. The first missing id stops the search and is reported by name in a
 * NullPointerException.
 */
public final class ProductBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * actionReward, mbRefresh and mbRestore are typed as View, so their lookups accept any widget
     * class under those ids.
     */
    @NonNull public final View actionReward;
    @NonNull public final CardView cardAction;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final ConstraintLayout clEmpty;
    @NonNull public final ConstraintLayout clLoading;
    @NonNull public final ConstraintLayout clRemove;
    @NonNull public final LinearLayout llWeekTrial;
    @NonNull public final View mbRefresh;
    @NonNull public final View mbRestore;
    @NonNull public final MotionLayout motionSub;
    @NonNull public final RecyclerView subList;
    @NonNull public final SwitchCompat switchWeekTrial;
    @NonNull public final TextView tvContinue;
    @NonNull public final TextView tvRemove;
    @NonNull public final TextView tvState;
    @NonNull public final TextView tvTrial;

    /**
     * Parameter order must match the argument order in bind's constructor call, because several
     * parameters share a type and a swap would still compile.
     */
    public ProductBinding(@NonNull LinearLayout rootView, @NonNull View actionReward, @NonNull CardView cardAction, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clRemove, @NonNull LinearLayout llWeekTrial, @NonNull View mbRefresh, @NonNull View mbRestore, @NonNull MotionLayout motionSub, @NonNull RecyclerView subList, @NonNull SwitchCompat switchWeekTrial, @NonNull TextView tvContinue, @NonNull TextView tvRemove, @NonNull TextView tvState, @NonNull TextView tvTrial) {
        this.rootView = rootView;
        this.actionReward = actionReward;
        this.cardAction = cardAction;
        this.clContent = clContent;
        this.clEmpty = clEmpty;
        this.clLoading = clLoading;
        this.clRemove = clRemove;
        this.llWeekTrial = llWeekTrial;
        this.mbRefresh = mbRefresh;
        this.mbRestore = mbRestore;
        this.motionSub = motionSub;
        this.subList = subList;
        this.switchWeekTrial = switchWeekTrial;
        this.tvContinue = tvContinue;
        this.tvRemove = tvRemove;
        this.tvState = tvState;
        this.tvTrial = tvTrial;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so the returned binding's root is
        // always the inflated LinearLayout. A null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.product, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. A break from any of the sixteen checks skips the
        // constructor and leaves that id for the error message. Example: if cl_empty is absent,
        // action_reward, card_action and cl_content were found, the remaining twelve ids are never
        // searched, and the exception names cl_empty.
        missingId: {
            id = R.id.action_reward;
            View actionReward = ViewBindings.findChildViewById(rootView, id);
            if (actionReward == null) break missingId;
            id = R.id.card_action;
            CardView cardAction = ViewBindings.findChildViewById(rootView, id);
            if (cardAction == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty == null) break missingId;
            id = R.id.cl_loading;
            ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
            if (clLoading == null) break missingId;
            id = R.id.cl_remove;
            ConstraintLayout clRemove = ViewBindings.findChildViewById(rootView, id);
            if (clRemove == null) break missingId;
            id = R.id.ll_week_trial;
            LinearLayout llWeekTrial = ViewBindings.findChildViewById(rootView, id);
            if (llWeekTrial == null) break missingId;
            id = R.id.mb_refresh;
            View mbRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mbRefresh == null) break missingId;
            id = R.id.mb_restore;
            View mbRestore = ViewBindings.findChildViewById(rootView, id);
            if (mbRestore == null) break missingId;
            id = R.id.motion_sub;
            // The motion layout is looked up like any other child; its typed return relies on the
            // view under motion_sub being a MotionLayout.
            MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
            if (motionSub == null) break missingId;
            id = R.id.sub_list;
            RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
            if (subList == null) break missingId;
            id = R.id.switch_week_trial;
            SwitchCompat switchWeekTrial = ViewBindings.findChildViewById(rootView, id);
            if (switchWeekTrial == null) break missingId;
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) break missingId;
            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) break missingId;
            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) break missingId;
            id = R.id.tv_trial;
            TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvTrial == null) break missingId;
            // Runs only when every lookup succeeded. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ProductBinding((LinearLayout) rootView, actionReward, cardAction, clContent, clEmpty, clLoading, clRemove, llWeekTrial, mbRefresh, mbRestore, motionSub, subList, switchWeekTrial, tvContinue, tvRemove, tvState, tvTrial);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing child and not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
