/*
 * Binds the card layout, a LinearLayout root with two required CardView children, blue_card and
 * red_card. inflate creates the tree and bind looks them up in that order, so when both are
 * missing the exception names blue_card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView blueCard;
    /**
     * Same type as blueCard; swapping the two constructor arguments would compile and mix up the
     * fields.
     */
    @NonNull public final CardView redCard;

    public CardBinding(@NonNull LinearLayout rootView, @NonNull CardView blueCard, @NonNull CardView redCard) {
        this.rootView = rootView;
        this.blueCard = blueCard;
        this.redCard = redCard;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root, not parent, is returned and handed to bind.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.blue_card;
            CardView blueCard = ViewBindings.findChildViewById(rootView, id);
            if (blueCard == null) break missingId;
            id = R.id.red_card;
            CardView redCard = ViewBindings.findChildViewById(rootView, id);
            // Reaching the next line means both cards were found.
            if (redCard == null) break missingId;
            return new CardBinding((LinearLayout) rootView, blueCard, redCard);
        }
        // id here holds whichever card lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
