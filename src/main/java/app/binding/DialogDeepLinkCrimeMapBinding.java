/*
 * Holds typed references to the close view, two content containers and four text views of the
 * dialog_deep_link_crime_map layout. inflate creates the view tree from that layout and passes its
 * root to bind, which finds all eight children by ID and builds the object. A layout that lacks
 * any of them makes bind throw rather than return a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class DialogDeepLinkCrimeMapBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView actionClose;
    @NonNull public final FrameLayout flContent;
    @NonNull public final LinearLayout llContent;
    @NonNull public final LinearLayout llContentInfo;
    @NonNull public final AppCompatTextView tvDetail1;
    @NonNull public final AppCompatTextView tvDetail2;
    @NonNull public final AppCompatTextView tvLocation;
    @NonNull public final AppCompatTextView tvTotal;

    public DialogDeepLinkCrimeMapBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView actionClose, @NonNull FrameLayout flContent, @NonNull LinearLayout llContent, @NonNull LinearLayout llContentInfo, @NonNull AppCompatTextView tvDetail1, @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.flContent = flContent;
        this.llContent = llContent;
        this.llContentInfo = llContentInfo;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvLocation = tvLocation;
        this.tvTotal = tvTotal;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters for
        // the parent's type without adding the view. Adding happens on the next line only when
        // asked, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_deep_link_crime_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogDeepLinkCrimeMapBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is read after the labelled block only when a
        // lookup has failed, to name the missing view.
        int id;
        missingId: {
            id = R.id.action_close;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when nothing matches.
            ShapeableImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.ll_content_info;
            LinearLayout llContentInfo = ViewBindings.findChildViewById(rootView, id);
            if (llContentInfo == null) break missingId;
            id = R.id.tv_detail1;
            AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail1 == null) break missingId;
            id = R.id.tv_detail2;
            AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail2 == null) break missingId;
            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) break missingId;
            // Reached only after all eight lookups returned non-null views; the cast requires the
            // inflated root to be a ConstraintLayout.
            return new DialogDeepLinkCrimeMapBinding((ConstraintLayout) rootView, actionClose, flContent, llContent, llContentInfo, tvDetail1, tvDetail2, tvLocation, tvTotal);
        }
        // Turns the failing ID into its full resource name. For example, with tv_location missing,
        // the first six lookups succeed and the message names tv_location.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
