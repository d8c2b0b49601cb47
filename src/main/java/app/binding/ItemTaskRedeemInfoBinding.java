/*
 * Gives typed access to the item_task_redeem_info layout, a CardView with five AppCompatTextView
 * children. The static inflate builds the tree and delegates to bind. bind resolves each child by
 * id and either returns a fully populated holder or throws naming the first absent view, so no
 * partly filled holder is ever created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTaskRedeemInfoBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final AppCompatTextView tvDesc;
    @NonNull public final AppCompatTextView tvExchange;
    @NonNull public final AppCompatTextView tvName;
    @NonNull public final AppCompatTextView tvPoints;
    @NonNull public final AppCompatTextView tvPrice;

    public ItemTaskRedeemInfoBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvPrice) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvExchange = tvExchange;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
        this.tvPrice = tvPrice;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskRedeemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskRedeemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching after the fact keeps the returned view
        // the CardView root that bind casts, and it requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_task_redeem_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTaskRedeemInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any null lookup into a jump past the constructor. Because id is
        // reassigned before every lookup, the thrown message names the view that failed, such as
        // tv_points when tv_desc, tv_exchange and tv_name were found but it was not.
        missingId: {
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_exchange;
            AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) break missingId;
            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_points;
            AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) break missingId;
            id = R.id.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missingId;
            // The layout root must be a CardView for this cast.
            return new ItemTaskRedeemInfoBinding((CardView) rootView, tvDesc, tvExchange, tvName, tvPoints, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
