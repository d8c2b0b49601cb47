/*
 * Wraps the my_content_like layout, exposing its LinearLayout root and one
 * MaterialButtonToggleGroup. The inflate overloads and a direct bind call all produce the instance
 * through bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R;

public final class MyContentLikeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButtonToggleGroup toggleGroup;

    public MyContentLikeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup toggleGroup) {
        this.rootView = rootView;
        this.toggleGroup = toggleGroup;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyContentLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyContentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at the addView call, so that combination
        // needs a parent.
        View root = inflater.inflate(R.layout.my_content_like, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MyContentLikeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toggle_group;
            // The lookup is generic and its result is cast at this assignment. A view with this id
            // but of another class throws ClassCastException instead of reaching the missing-view
            // branch.
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) break missingId;
            return new MyContentLikeBinding((LinearLayout) rootView, toggleGroup);
        }
        // Reached only after the break. getResourceName turns the numeric id into a readable
        // package:id/toggle_group style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
