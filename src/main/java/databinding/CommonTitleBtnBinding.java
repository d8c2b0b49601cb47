/*
 * Ties the dialog_common_title_btn layout to two button text views and two content text views.
 * Inflation and binding are split: inflate creates the tree and delegates to bind, which resolves
 * each id in a fixed order and builds the holder. bind fails fast on the first absent view, so a
 * returned binding has none of its four children null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommonTitleBtnBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView btnCancle;
    @NonNull public final TextView btnOk;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvTitle;

    public CommonTitleBtnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancle, @NonNull TextView btnOk, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the result is a detached root whose layout_ attributes are not
     * applied against any container.
     */
    @NonNull
    public static CommonTitleBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by hand after inflating with false. This way the parent only shapes the
     * root's layout params, and bind always receives the layout root, not the container.
     * attachToParent true requires a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static CommonTitleBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_title_btn, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommonTitleBtnBinding bind(@NonNull View rootView) {
        // The label lets each failed lookup jump to one shared error path. id always names the
        // lookup that was last attempted.
        int id;
        missingId: {
            id = R.id.btn_cancle;
            TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) break missingId;
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException after all four lookups succeed.
            return new CommonTitleBtnBinding((ConstraintLayout) rootView, btnCancle, btnOk, tvContent, tvTitle);
        }
        // Example: btn_cancle found, btn_ok missing, so id equals R.id.btn_ok. tv_content and
        // tv_title are then skipped, and the exception names btn_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
