/*
 * Binds the item_election_banner layout: a LinearLayout root with a FrameLayout banner_layout, a
 * MaterialCardView card_vote and an ImageView iv_vote. inflate creates the tree, and bind fetches
 * the three children in that order. bind stops at the first missing ID with a NullPointerException
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemElectionBannerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout bannerLayout;
    /**
     * Typed as MaterialCardView, so the layout must use that class or a subclass for card_vote, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull public final MaterialCardView cardVote;
    @NonNull public final ImageView ivVote;

    public ItemElectionBannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerLayout, @NonNull MaterialCardView cardVote, @NonNull ImageView ivVote) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.cardVote = cardVote;
        this.ivVote = ivVote;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_election_banner, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionBannerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block routes every failed lookup to one exit. For example, if banner_layout
        // and card_vote are found but iv_vote is not, id is R.id.iv_vote when control leaves the
        // block.
        missingId: {
            id = R.id.banner_layout;
            FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) break missingId;
            id = R.id.card_vote;
            MaterialCardView cardVote = ViewBindings.findChildViewById(rootView, id);
            if (cardVote == null) break missingId;
            id = R.id.iv_vote;
            ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
            if (ivVote == null) break missingId;
            return new ItemElectionBannerBinding((LinearLayout) rootView, bannerLayout, cardVote, ivVote);
        }
        // Resolves the ID to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
