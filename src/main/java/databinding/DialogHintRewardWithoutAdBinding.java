/*
 * Binds the dialog_hint_reward_without_ad layout, whose root is a LinearLayout, to a card view and
 * two arrow image views. inflate produces the tree and defers to bind, which looks up the three
 * ids in order, stops at the first one not found, and reports it by resource name. On success, the
 * views and the cast root go into a final-field holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogHintRewardWithoutAdBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final AppCompatImageView ivArrowUp;
    @NonNull public final AppCompatImageView ivDetailArrowUp;

    public DialogHintRewardWithoutAdBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull AppCompatImageView ivArrowUp, @NonNull AppCompatImageView ivDetailArrowUp) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivArrowUp = ivArrowUp;
        this.ivDetailArrowUp = ivDetailArrowUp;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is supplied, so the root's layout_ attributes are not resolved against any
     * container, and the view stays detached until the caller adds it.
     */
    @NonNull
    public static DialogHintRewardWithoutAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and, when asked, attaches afterwards with addView. This
     * keeps the parent's role to layout params only and keeps bind working on the layout root. A
     * null parent with attachToParent true throws NullPointerException.
     */
    @NonNull
    public static DialogHintRewardWithoutAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hint_reward_without_ad, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogHintRewardWithoutAdBinding bind(@NonNull View rootView) {
        // Each assignment to id precedes its lookup, so a break leaves id pointing at the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            id = R.id.iv_arrow_up;
            AppCompatImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) break missingId;
            id = R.id.iv_detail_arrow_up;
            AppCompatImageView ivDetailArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailArrowUp == null) break missingId;
            // Unlike the ConstraintLayout-rooted bindings in this package, this one expects a
            // LinearLayout root; any other root type fails the cast with ClassCastException.
            return new DialogHintRewardWithoutAdBinding((LinearLayout) rootView, cardView, ivArrowUp, ivDetailArrowUp);
        }
        // Example: card_view and iv_arrow_up found, iv_detail_arrow_up missing. id is then
        // R.id.iv_detail_arrow_up, and the exception message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
