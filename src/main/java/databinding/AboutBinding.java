/*
 * Holds the views of the activity_about layout. inflate builds the layout and passes its root to
 * bind, which finds each required child by id in a fixed order. bind then either returns a binding
 * holding all of them or throws, naming the first id it could not find. The root itself must be a
 * ConstraintLayout.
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

public final class AboutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView privacyService;
    @NonNull public final AppCompatTextView tvContact;
    @NonNull public final AppCompatTextView tvDelAccount;
    @NonNull public final TextView userId;
    @NonNull public final TextView version;

    public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView privacyService, @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvDelAccount, @NonNull TextView userId, @NonNull TextView version) {
        this.rootView = rootView;
        this.privacyService = privacyService;
        this.tvContact = tvContact;
        this.tvDelAccount = tvDelAccount;
        this.userId = userId;
        this.version = version;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the call returns its own root, which bind needs;
        // attaching, when asked, is done afterwards by addView. A null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves its id in id and breaks out of the block, skipping the
        // remaining lookups.
        missingId: {
            id = R.id.privacy_service;
            TextView privacyService = ViewBindings.findChildViewById(rootView, id);
            if (privacyService == null) break missingId;
            id = R.id.tv_contact;
            AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) break missingId;
            id = R.id.tv_del_account;
            AppCompatTextView tvDelAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDelAccount == null) break missingId;
            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) break missingId;
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) break missingId;
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new AboutBinding((ConstraintLayout) rootView, privacyService, tvContact, tvDelAccount, userId, version);
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
