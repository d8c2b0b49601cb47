/*
 * Gives typed access to the activity_browser_mode layout: a LinearLayout root with two choice
 * rows, each with an image and a label, plus a title text and a description text. inflate builds
 * the tree and passes it to bind, which checks eight ids in field order and either wraps all the
 * views or throws a NullPointerException naming the first id with no view below the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityBrowserModeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * bigMode and noMode are held as plain View, so their layout class may change without touching
     * this binding; the images and texts are typed and must match.
     */
    @NonNull public final View bigMode;
    @NonNull public final TextView browserDesc;
    @NonNull public final AppCompatImageView ivBig;
    @NonNull public final AppCompatImageView ivNo;
    @NonNull public final View noMode;
    @NonNull public final TextView tvBig;
    @NonNull public final TextView tvMode;
    @NonNull public final TextView tvNo;

    /**
     * Public and unchecked: a caller that builds the binding directly must supply non-null views
     * itself, since only bind verifies them.
     */
    public ActivityBrowserModeBinding(@NonNull LinearLayout rootView, @NonNull View bigMode, @NonNull TextView browserDesc, @NonNull AppCompatImageView ivBig, @NonNull AppCompatImageView ivNo, @NonNull View noMode, @NonNull TextView tvBig, @NonNull TextView tvMode, @NonNull TextView tvNo) {
        this.rootView = rootView;
        this.bigMode = bigMode;
        this.browserDesc = browserDesc;
        this.ivBig = ivBig;
        this.ivNo = ivNo;
        this.noMode = noMode;
        this.tvBig = tvBig;
        this.tvMode = tvMode;
        this.tvNo = tvNo;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent, so layout params from a container are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and then added, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_browser_mode, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserModeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the throw after the block always names the view that
        // stopped it.
        missingId: {
            id = R.id.big_mode;
            View bigMode = ViewBindings.findChildViewById(rootView, id);
            if (bigMode == null) break missingId;
            id = R.id.browser_desc;
            TextView browserDesc = ViewBindings.findChildViewById(rootView, id);
            if (browserDesc == null) break missingId;
            id = R.id.iv_big;
            // The iv_big view must really be an AppCompatImageView; another type fails at this
            // assignment's cast with ClassCastException rather than the missing-view message.
            AppCompatImageView ivBig = ViewBindings.findChildViewById(rootView, id);
            if (ivBig == null) break missingId;
            id = R.id.iv_no;
            AppCompatImageView ivNo = ViewBindings.findChildViewById(rootView, id);
            if (ivNo == null) break missingId;
            id = R.id.no_mode;
            View noMode = ViewBindings.findChildViewById(rootView, id);
            if (noMode == null) break missingId;
            id = R.id.tv_big;
            TextView tvBig = ViewBindings.findChildViewById(rootView, id);
            if (tvBig == null) break missingId;
            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) break missingId;
            // If the layout lacks only tv_no, seven lookups succeed and the message names tv_no.
            id = R.id.tv_no;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) break missingId;
            return new ActivityBrowserModeBinding((LinearLayout) rootView, bigMode, browserDesc, ivBig, ivNo, noMode, tvBig, tvMode, tvNo);
        }
        // Reached only by a break from the block; a full match returns from inside it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
