/*
 * Inflates or adopts a view tree whose root is a LinearLayout and keeps typed references to three
 * AppCompatEditText children, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves the three children by id in turn and builds the holder only
 * when all are found; otherwise it throws a NullPointerException that names the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogSearchCityNoFindBindingHolder implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatEditText input;
    @NonNull public final AppCompatEditText second;
    @NonNull public final AppCompatEditText third;

    public DialogSearchCityNoFindBindingHolder(@NonNull LinearLayout rootView, @NonNull AppCompatEditText input, @NonNull AppCompatEditText second, @NonNull AppCompatEditText third) {
        this.rootView = rootView;
        this.input = input;
        this.second = second;
        this.third = third;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchCityNoFindBindingHolder inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view: with no parent, the root gets no layout params from a
        // container and is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchCityNoFindBindingHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false, even when the caller asked to attach, makes inflate
        // return the layout root rather than the parent, so bind receives the right view; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_search_city_no_find_bindin, parent, false);
        // The caller must pass a non-null parent whenever attachToParent is true, because addView
        // is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogSearchCityNoFindBindingHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the exception below reports exactly the lookup that
            // failed. For example, if input is found but second is not, id still holds R.id.second
            // when the block is left.
            id = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) break missingId;
            id = R.id.second;
            AppCompatEditText second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) break missingId;
            id = R.id.third;
            AppCompatEditText third = ViewBindings.findChildViewById(rootView, id);
            if (third == null) break missingId;
            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new DialogSearchCityNoFindBindingHolder((LinearLayout) rootView, input, second, third);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
