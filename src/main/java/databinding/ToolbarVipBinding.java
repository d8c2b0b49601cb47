/*
 * Collects the views of the toolbar_vip layout into one object after checking that every one of
 * them is present. The inflate overloads create the tree and call bind, and bind either returns an
 * instance holding all six views or throws, naming the first child it could not find; no partly
 * filled instance is ever returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ToolbarVipBinding implements ViewBinding {
    /**
     * Set from the root passed to bind after a cast to LinearLayout, so binding a tree whose top
     * view has another class throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView actionBack;
    @NonNull public final CardView cardVip;
    @NonNull public final AppCompatImageView ivVip;
    @NonNull public final TextView tvRemainNoAdDuration;
    @NonNull public final TextView tvTitle;

    public ToolbarVipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionBack, @NonNull CardView cardVip, @NonNull AppCompatImageView ivVip, @NonNull TextView tvRemainNoAdDuration, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.cardVip = cardVip;
        this.ivVip = ivVip;
        this.tvRemainNoAdDuration = tvRemainNoAdDuration;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, because attachToRoot is false;
        // attaching is left to the next line, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_vip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ToolbarVipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order action_back, card_vip, iv_vip, tv_remain_no_ad_duration,
        // tv_title; if card_vip is absent, action_back has been found, id holds R.id.card_vip, and
        // the break skips every later lookup.
        missingId: {
            id = R.id.action_back;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) break missingId;
            id = R.id.card_vip;
            CardView cardVip = ViewBindings.findChildViewById(rootView, id);
            if (cardVip == null) break missingId;
            id = R.id.iv_vip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) break missingId;
            id = R.id.tv_remain_no_ad_duration;
            TextView tvRemainNoAdDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainNoAdDuration == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new ToolbarVipBinding((LinearLayout) rootView, actionBack, cardVip, ivVip, tvRemainNoAdDuration, tvTitle);
        }
        // Turns the integer id into its resource name in the package:id/entry form, for example
        // ending in id/card_vip, so the exception message names the view instead of giving a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
