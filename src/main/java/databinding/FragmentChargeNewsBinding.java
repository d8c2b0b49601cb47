/*
 * Binds a CardView-rooted layout with a ShapeableImageView and two TextViews. The inflate
 * overloads end in bind, which checks ivCover, tv_desc and tv_title in that order. It either
 * builds the binding from all three or throws a NullPointerException naming the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class FragmentChargeNewsBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final ShapeableImageView ivCover;
    /**
     * tvDesc and tvTitle are both TextViews, so the constructor cannot catch swapped arguments;
     * bind must pass them in the declared order.
     */
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvTitle;

    public FragmentChargeNewsBinding(@NonNull CardView rootView, @NonNull ShapeableImageView ivCover, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChargeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChargeNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so that bind receives the CardView root. When requested,
        // attaching is done on the next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_charge_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentChargeNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is written ivCover while the others use underscores; the reference must
            // match the id declared in the layout exactly.
            id = R.id.ivCover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root cast fails with ClassCastException if the layout's root is not a CardView.
            return new FragmentChargeNewsBinding((CardView) rootView, ivCover, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
