/*
 * Gives typed access to the dialog_reaction_detail layout: a ConstraintLayout with a close card, a
 * content row and, for each of five reactions, a LinearLayout and a TextView. inflate builds the
 * view tree and passes its root to bind. bind resolves twelve children in a fixed order and
 * constructs the holder only after all twelve are found. The first missing child stops the
 * lookups, and its resource name goes into the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ReactionDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CardView actionClose;
    @NonNull public final LinearLayout llAngry;
    @NonNull public final LinearLayout llContent;
    @NonNull public final LinearLayout llInterest;
    @NonNull public final LinearLayout llLike;
    @NonNull public final LinearLayout llNointerest;
    @NonNull public final LinearLayout llSuprise;
    @NonNull public final TextView tvAngry;
    @NonNull public final TextView tvInterest;
    @NonNull public final TextView tvLike;
    @NonNull public final TextView tvNonInterest;
    @NonNull public final TextView tvSurprise;

    /**
     * The constructor is public and does no checks of its own. The guarantee that every field was
     * found applies only to holders created through bind.
     */
    public ReactionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull LinearLayout llAngry, @NonNull LinearLayout llContent, @NonNull LinearLayout llInterest, @NonNull LinearLayout llLike, @NonNull LinearLayout llNointerest, @NonNull LinearLayout llSuprise, @NonNull TextView tvAngry, @NonNull TextView tvInterest, @NonNull TextView tvLike, @NonNull TextView tvNonInterest, @NonNull TextView tvSurprise) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.llAngry = llAngry;
        this.llContent = llContent;
        this.llInterest = llInterest;
        this.llLike = llLike;
        this.llNointerest = llNointerest;
        this.llSuprise = llSuprise;
        this.tvAngry = tvAngry;
        this.tvInterest = tvInterest;
        this.tvLike = tvLike;
        this.tvNonInterest = tvNonInterest;
        this.tvSurprise = tvSurprise;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. Attaching is a separate
        // addView step done when attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_reaction_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReactionDetailBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the resource being searched, so a break leaves it at
        // the first child that came back null. For example, with ll_like absent, ll_nointerest and
        // everything after are never searched, and ll_like is reported.
        int id;
        missingId: {
            id = R.id.action_close;
            CardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.ll_angry;
            // Each generic lookup is cast to its field type at the assignment, so a view of the
            // wrong class under an ID throws a ClassCastException instead of reaching the null
            // check.
            LinearLayout llAngry = ViewBindings.findChildViewById(rootView, id);
            if (llAngry == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.ll_interest;
            LinearLayout llInterest = ViewBindings.findChildViewById(rootView, id);
            if (llInterest == null) break missingId;
            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) break missingId;
            id = R.id.ll_nointerest;
            LinearLayout llNointerest = ViewBindings.findChildViewById(rootView, id);
            if (llNointerest == null) break missingId;
            id = R.id.ll_suprise;
            LinearLayout llSuprise = ViewBindings.findChildViewById(rootView, id);
            if (llSuprise == null) break missingId;
            id = R.id.tv_angry;
            TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
            if (tvAngry == null) break missingId;
            id = R.id.tv_interest;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) break missingId;
            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) break missingId;
            id = R.id.tv_non_interest;
            TextView tvNonInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvNonInterest == null) break missingId;
            id = R.id.tv_surprise;
            TextView tvSurprise = ViewBindings.findChildViewById(rootView, id);
            if (tvSurprise == null) break missingId;
            // Reached only when all twelve children were found. The root must itself be a
            // ConstraintLayout, or this cast fails.
            return new ReactionDetailBinding((ConstraintLayout) rootView, actionClose, llAngry, llContent, llInterest, llLike, llNointerest, llSuprise, tvAngry, tvInterest, tvLike, tvNonInterest, tvSurprise);
        }
        // getResourceName turns the integer ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
