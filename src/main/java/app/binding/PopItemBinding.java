/*
 * Binds the item_list_pop layout, whose root is itself the text view, so both fields name the same
 * AppCompatTextView and no child lookup is done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class PopItemBinding implements ViewBinding {
    @NonNull public final AppCompatTextView rootView;
    @NonNull public final AppCompatTextView tvDesc;

    public PopItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    @Override @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_list_pop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PopItemBinding bind(@NonNull View rootView) {
        // Both arguments are the same view. The casts throw ClassCastException if rootView is not
        // an AppCompatTextView, and nothing else is checked.
        return new PopItemBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
    }
}
