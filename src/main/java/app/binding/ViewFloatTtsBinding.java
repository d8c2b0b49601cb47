/*
 * Inflates view_float_tts and binds a close view, a menu view and a content TextView under its
 * LinearLayout root. inflate hands the detached root to bind. bind requires all three children and
 * reports the first missing one by resource name.
 */
package app.binding;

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

public final class ViewFloatTtsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View actionClose;
    @NonNull public final View menuFloat;
    @NonNull public final TextView tvContent;

    public ViewFloatTtsBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull View menuFloat, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.menuFloat = menuFloat;
        this.tvContent = tvContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatTtsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatTtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, so root is the layout root rather than
        // parent; addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_float_tts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewFloatTtsBinding bind(@NonNull View rootView) {
        int id;
        // With action_close found and menu_float missing, the break leaves id at R.id.menu_float,
        // and tv_content is not looked up.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.menu_float;
            View menuFloat = ViewBindings.findChildViewById(rootView, id);
            if (menuFloat == null) break missingId;
            id = R.id.tv_content;
            // tv_content must be a TextView; a view of another type with this id gives a
            // ClassCastException instead of the missing-view exception.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            // The cast requires the layout root to be a LinearLayout.
            return new ViewFloatTtsBinding((LinearLayout) rootView, actionClose, menuFloat, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
