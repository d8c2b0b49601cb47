/*
 * Wraps the pop_accept_local_notice_tip layout, exposing its LinearLayout root and the single
 * required ConstraintLayout child cl_content. inflate builds the tree detached and then hands it
 * to bind, which is also the entry point for a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PopAcceptLocalNoticeTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clContent;

    public PopAcceptLocalNoticeTipBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent) {
        this.rootView = rootView;
        this.clContent = clContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopAcceptLocalNoticeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAcceptLocalNoticeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. With attachToParent true and parent null, the
        // next line throws.
        View root = inflater.inflate(R.layout.pop_accept_local_notice_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PopAcceptLocalNoticeTipBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, the labeled block has a single exit: either the lookup fails
        // and the break reaches the error path, or the binding is returned.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            return new PopAcceptLocalNoticeTipBinding((LinearLayout) rootView, clContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
