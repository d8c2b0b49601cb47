/*
 * Gives typed access to the modify_nick_name layout, which has an avatar image and an editable
 * nick name field under a LinearLayout root. Both inflate forms delegate to bind, which finds each
 * child by id and throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ModifyNickNameBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivAvatar;
    /**
     * An AppCompatEditText, so its text is read through getText, which yields an Editable rather
     * than a String.
     */
    @NonNull public final AppCompatEditText nickNameEdit;

    public ModifyNickNameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatEditText nickNameEdit) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nickNameEdit = nickNameEdit;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the manual addView below runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.modify_nick_name, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ModifyNickNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            // id is overwritten before each lookup, so a failure at this step reports
            // nick_name_edit and not iv_avatar.
            id = R.id.nick_name_edit;
            AppCompatEditText nickNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nickNameEdit == null) break missingId;
            // Casts the root to LinearLayout; a different root type throws ClassCastException.
            return new ModifyNickNameBinding((LinearLayout) rootView, ivAvatar, nickNameEdit);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
