/*
 * Binds the item_city_search_end layout: a FrameLayout root with a tip TextView, three EditText
 * inputs (title, content, contact) and a submit TextView. Callers reach these views through the
 * public final fields after inflate or bind. bind resolves them in declaration order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package databinding;

import android.widget.EditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemCitySearchEndBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView tvTip;
    @NonNull public final EditText titleInput;
    @NonNull public final EditText contentInput;
    @NonNull public final EditText contactInput;
    @NonNull public final TextView actionSubmit;

    public ItemCitySearchEndBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTip, @NonNull EditText titleInput, @NonNull EditText contentInput, @NonNull EditText contactInput, @NonNull TextView actionSubmit) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.contactInput = contactInput;
        this.actionSubmit = actionSubmit;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCitySearchEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it without a check.
        View root = inflater.inflate(R.layout.item_city_search_end, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCitySearchEndBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups share one exit, and each break leaves id at the failing ID. For example, if
        // title_input and content_input resolve but contact_input does not, the message names
        // contact_input and action_submit is never looked up.
        missingId: {
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) break missingId;
            id = R.id.content_input;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) break missingId;
            id = R.id.contact_input;
            EditText contactInput = ViewBindings.findChildViewById(rootView, id);
            if (contactInput == null) break missingId;
            id = R.id.action_submit;
            TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (actionSubmit == null) break missingId;
            return new ItemCitySearchEndBinding((FrameLayout) rootView, tvTip, titleInput, contentInput, contactInput, actionSubmit);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
