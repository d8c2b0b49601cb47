/*
 * Binds the video subscription guide layout: a LinearLayout root holding an action card, a content
 * area, a MotionLayout, an up arrow, a purchase button and several text views for discount, app
 * name, continue, ad removal and subtitle. inflate produces the view tree and bind resolves all
 * eleven children. A missing child aborts with an exception that names its id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class VideoSubscriptionGuideABinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvDiscount;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final CardView cardAction;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final AppCompatImageView ivUp;
    /**
     * A MotionLayout, so animations of this part of the guide are driven through this field.
     */
    @NonNull public final MotionLayout motionSub;
    @NonNull public final TextView tvApp;
    @NonNull public final TextView tvContinue;
    @NonNull public final TextView tvRemoveAd;
    @NonNull public final TextView tvUp;
    @NonNull public final TextView tvVipSubTitle;

    public VideoSubscriptionGuideABinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiscount, @NonNull AppCompatButton actionButton, @NonNull CardView cardAction, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivUp, @NonNull MotionLayout motionSub, @NonNull TextView tvApp, @NonNull TextView tvContinue, @NonNull TextView tvRemoveAd, @NonNull TextView tvUp, @NonNull TextView tvVipSubTitle) {
        this.rootView = rootView;
        this.tvDiscount = tvDiscount;
        this.actionButton = actionButton;
        this.cardAction = cardAction;
        this.clContent = clContent;
        this.ivUp = ivUp;
        this.motionSub = motionSub;
        this.tvApp = tvApp;
        this.tvContinue = tvContinue;
        this.tvRemoveAd = tvRemoveAd;
        this.tvUp = tvUp;
        this.tvVipSubTitle = tvVipSubTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSubscriptionGuideABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSubscriptionGuideABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the video_subscription_guide_a layout unattached; a true attachToParent then
        // adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.video_subscription_guide_a, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VideoSubscriptionGuideABinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order differs from the field and constructor order: card_action through
            // tv_vip_sub_title come first and action_button and tv_discount last. When several
            // views are missing, the error names the first one in this lookup order.
            id = R.id.card_action;
            CardView cardAction = ViewBindings.findChildViewById(rootView, id);
            if (cardAction == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.iv_up;
            AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) break missingId;
            id = R.id.motion_sub;
            MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
            if (motionSub == null) break missingId;
            id = R.id.tv_app;
            TextView tvApp = ViewBindings.findChildViewById(rootView, id);
            if (tvApp == null) break missingId;
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) break missingId;
            id = R.id.tv_remove_ad;
            TextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAd == null) break missingId;
            id = R.id.tv_up;
            TextView tvUp = ViewBindings.findChildViewById(rootView, id);
            if (tvUp == null) break missingId;
            id = R.id.tv_vip_sub_title;
            TextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipSubTitle == null) break missingId;
            // The button must be an AppCompatButton; other view types under this id fail the typed
            // assignment instead of giving null.
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;
            // Arguments are passed in constructor order, tvDiscount and actionButton first, not in
            // lookup order; each still reaches its own field. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new VideoSubscriptionGuideABinding((LinearLayout) rootView, tvDiscount, actionButton, cardAction, clContent, ivUp, motionSub, tvApp, tvContinue, tvRemoveAd, tvUp, tvVipSubTitle);
        }
        // For example, if only tv_discount is absent, all ten earlier lookups succeed and the
        // message names tv_discount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
