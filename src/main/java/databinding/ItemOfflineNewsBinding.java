/*
 * Exposes the item_offline_news layout, a LinearLayout row holding a CheckBox and a title
 * TextView. inflate turns the layout into a view tree and hands it to bind. bind can also wrap a
 * root that already exists. The checkbox is looked up before the title, and the first one not
 * found stops construction and is named in the thrown NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemOfflineNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox cbSelect;
    @NonNull public final TextView tvTitle;

    public ItemOfflineNewsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfflineNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. The attach on the next line needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_offline_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemOfflineNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Reached only after both lookups succeed, so the binding is never built with a null
            // field. The cast needs a LinearLayout root.
            return new ItemOfflineNewsBinding((LinearLayout) rootView, cbSelect, tvTitle);
        }
        // id still holds the failed lookup's resource id. If cb_select is absent, it is
        // R.id.cb_select and tv_title was never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
