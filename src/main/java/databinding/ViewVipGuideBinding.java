/*
 * Binds the view_vip_guide layout, whose root is a ConstraintLayout and whose children include a
 * MaterialCardView, a MotionLayout and several texts. The inflate overloads create the tree and
 * call bind, which finds seven required children one after another and returns a filled instance
 * only when all seven are present, throwing otherwise with the absent child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ViewVipGuideBinding implements ViewBinding {
    /**
     * The root passed to bind is cast to ConstraintLayout, so binding a tree whose top view has
     * another class ends in ClassCastException rather than the missing-view error.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialCardView cardSub;
    @NonNull public final AppCompatImageView ivVip2;
    /**
     * Typed as MotionLayout, so the view with id motion_sub must be a MotionLayout or a subclass
     * of it; a view of another class fails with ClassCastException when the lookup result is
     * assigned in bind.
     */
    @NonNull public final MotionLayout motionSub;
    @NonNull public final AppCompatTextView tvDiscount;
    @NonNull public final TextView tvSub;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTitleTip;

    public ViewVipGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardSub, @NonNull AppCompatImageView ivVip2, @NonNull MotionLayout motionSub, @NonNull AppCompatTextView tvDiscount, @NonNull TextView tvSub, @NonNull TextView tvTitle, @NonNull TextView tvTitleTip) {
        this.rootView = rootView;
        this.cardSub = cardSub;
        this.ivVip2 = ivVip2;
        this.motionSub = motionSub;
        this.tvDiscount = tvDiscount;
        this.tvSub = tvSub;
        this.tvTitle = tvTitle;
        this.tvTitleTip = tvTitleTip;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVipGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate only for layout parameters, with attachToRoot false;
        // attaching, if asked for, happens on the next line and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_vip_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewVipGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns a failed lookup into a jump to the throw below; since id is
        // updated before each search, after card_sub and iv_vip2 are found and motion_sub is
        // absent, id is R.id.motion_sub when the break happens.
        missingId: {
            id = R.id.card_sub;
            MaterialCardView cardSub = ViewBindings.findChildViewById(rootView, id);
            if (cardSub == null) break missingId;
            id = R.id.iv_vip2;
            AppCompatImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
            if (ivVip2 == null) break missingId;
            id = R.id.motion_sub;
            MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
            if (motionSub == null) break missingId;
            id = R.id.tv_discount;
            // The lookup is generic, so the cast to AppCompatTextView happens at this assignment;
            // if tv_discount is a different view class, ClassCastException is thrown here, not the
            // missing-view exception.
            AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;
            id = R.id.tv_sub;
            TextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_title_tip;
            TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTip == null) break missingId;
            return new ViewVipGuideBinding((ConstraintLayout) rootView, cardSub, ivVip2, motionSub, tvDiscount, tvSub, tvTitle, tvTitleTip);
        }
        // Resolves the recorded id to a name such as package:id/motion_sub, so the message
        // identifies which required view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
