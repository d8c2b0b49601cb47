/*
 * Binds the item_short_video_sub layout's card, MotionLayout and three labels (a discount text and
 * two remove-ad texts) to typed fields. The inflate overloads end in bind. bind requires
 * card_action, motion_sub, tv_discount, tv_remove_ad and tv_remove_ad1 in that order and throws on
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemShortVideoSubBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardAction;
    /**
     * The MotionLayout is found as a child under the LinearLayout root; it is not the root itself.
     */
    @NonNull public final MotionLayout motionSub;
    @NonNull public final TextView tvDiscount;
    @NonNull public final TextView tvRemoveAd;
    @NonNull public final TextView tvRemoveAd1;

    public ItemShortVideoSubBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAction, @NonNull MotionLayout motionSub, @NonNull TextView tvDiscount, @NonNull TextView tvRemoveAd, @NonNull TextView tvRemoveAd1) {
        this.rootView = rootView;
        this.cardAction = cardAction;
        this.motionSub = motionSub;
        this.tvDiscount = tvDiscount;
        this.tvRemoveAd = tvRemoveAd;
        this.tvRemoveAd1 = tvRemoveAd1;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShortVideoSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShortVideoSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only read for layout parameters here. With the one-argument overload it is
        // null and nothing is attached.
        View root = inflater.inflate(R.layout.item_short_video_sub, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemShortVideoSubBinding bind(@NonNull View rootView) {
        int id;
        // tv_remove_ad and tv_remove_ad1 are distinct IDs, each checked on its own. If only
        // tv_remove_ad1 is absent, the first four are found and the error names tv_remove_ad1.
        missingId: {
            id = R.id.card_action;
            CardView cardAction = ViewBindings.findChildViewById(rootView, id);
            if (cardAction == null) break missingId;
            id = R.id.motion_sub;
            MotionLayout motionSub = ViewBindings.findChildViewById(rootView, id);
            if (motionSub == null) break missingId;
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) break missingId;
            id = R.id.tv_remove_ad;
            TextView tvRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAd == null) break missingId;
            id = R.id.tv_remove_ad1;
            TextView tvRemoveAd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveAd1 == null) break missingId;
            // All five children exist at this point, so each constructor argument is non-null.
            return new ItemShortVideoSubBinding((LinearLayout) rootView, cardAction, motionSub, tvDiscount, tvRemoveAd, tvRemoveAd1);
        }
        // For a failed lookup, the message is the fixed prefix followed by the package:id/entry
        // name, for example one ending in id/card_action when the card is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
