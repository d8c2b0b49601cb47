/*
 * Typed access to the banned_tip layout. bind requires three TextView children of the LinearLayout
 * root, btn_cancle, btn_ok and title, and checks them in that order. The first missing one ends
 * binding with a NullPointerException naming its resource. inflate builds the tree, attaches it
 * only on request, then binds.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class BannedTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Spelled as the layout id btn_cancle, which bind looks up verbatim.
     */
    @NonNull public final TextView btnCancle;
    @NonNull public final TextView btnOk;
    @NonNull public final TextView title;

    public BannedTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle, @NonNull TextView btnOk, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.title = title;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannedTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params without attaching, so bind always works on
        // the returned root itself.
        View root = inflater.inflate(R.layout.banned_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BannedTipBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the remaining lookups and the return, leaving id on the first view that
        // was not found.
        missingId: {
            id = R.id.btn_cancle;
            TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) break missingId;
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;
            // Searched under rootView, so an id that occurs more than once in the tree yields
            // whichever match findChildViewById reaches.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            return new BannedTipBinding((LinearLayout) rootView, btnCancle, btnOk, title);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
