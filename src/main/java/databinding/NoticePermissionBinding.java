/*
 * Binds the notice_permission layout. Its LinearLayout root holds a ConstraintLayout section, five
 * TextViews for tip, close, close hint, title and countdown, and a confirm View. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up the seven children in order
 * and throws a NullPointerException naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NoticePermissionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clSecondCheck;
    @NonNull public final TextView tipText;
    @NonNull public final TextView tvClose;
    @NonNull public final TextView tvCloseHint;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView countdownView;
    /**
     * confirmButton is typed as a plain View, so only View methods are reachable through it
     * without a cast.
     */
    @NonNull public final View confirmButton;

    /**
     * Five of the parameters are TextViews, so their order must match bind's return statement or
     * fields end up bound to the wrong labels.
     */
    public NoticePermissionBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clSecondCheck, @NonNull TextView tipText, @NonNull TextView tvClose, @NonNull TextView tvCloseHint, @NonNull TextView tvTitle, @NonNull TextView countdownView, @NonNull View confirmButton) {
        this.rootView = rootView;
        this.clSecondCheck = clSecondCheck;
        this.tipText = tipText;
        this.tvClose = tvClose;
        this.tvCloseHint = tvCloseHint;
        this.tvTitle = tvTitle;
        this.countdownView = countdownView;
        this.confirmButton = confirmButton;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the inflated root; attaching is done on the next line when
        // requested.
        View root = inflater.inflate(R.layout.notice_permission, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise this throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticePermissionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first; e.g. if cl_second_check through tv_title resolve but
        // countdown_view does not, id is R.id.countdown_view and confirm_button is never searched.
        missingId: {
            id = R.id.cl_second_check;
            ConstraintLayout clSecondCheck = ViewBindings.findChildViewById(rootView, id);
            if (clSecondCheck == null) break missingId;
            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) break missingId;
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) break missingId;
            id = R.id.tv_close_hint;
            TextView tvCloseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseHint == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.countdown_view;
            TextView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) break missingId;
            id = R.id.confirm_button;
            // The confirm view is found by id only, with no type narrower than View, so any view
            // type with this id satisfies it.
            View confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            // Reached only when all seven lookups succeed; the cast requires a LinearLayout root,
            // or ClassCastException is thrown.
            return new NoticePermissionBinding((LinearLayout) rootView, clSecondCheck, tipText, tvClose, tvCloseHint, tvTitle, countdownView, confirmButton);
        }
        // getResourceName converts the missing id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
