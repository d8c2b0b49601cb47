/*
 * Binds the dialog_common_single_btn layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the three required text views by id. bind then stores
 * them, with the root cast to ConstraintLayout, in an immutable holder. If any view is missing,
 * binding stops with an exception naming that id, so every instance bind returns has all fields
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommonSingleBtnBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView tvYes;

    public CommonSingleBtnBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvYes) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have nothing to resolve against and the
     * returned view is not attached anywhere.
     */
    @NonNull
    public static CommonSingleBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false here. A given parent then only supplies layout params for the
     * root, and the manual addView keeps the return value bound to the new root rather than the
     * parent. Passing attachToParent true with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static CommonSingleBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_single_btn, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommonSingleBtnBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that was not
        // found. Lookups run in order and stop at the first gap.
        int id;
        missingId: {
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_yes;
            AppCompatTextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) break missingId;
            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new CommonSingleBtnBinding((ConstraintLayout) rootView, tvContent, tvTitle, tvYes);
        }
        // Reached only through a break. Example: if tv_content is present but tv_title is absent,
        // id is R.id.tv_title and the message carries that resource name; tv_yes is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
