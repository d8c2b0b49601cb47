/*
 * Binds the dialog_add_weather_widget_tip layout: a LinearLayout root with a close control and add
 * and more text actions, and no nested binding. Both inflate overloads feed bind. bind checks
 * action_close, tv_add and tv_more in that order and throws, naming the first one absent.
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

public final class DialogAddWeatherWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as View, so the close control may be any view class; only its presence under
     * action_close is checked.
     */
    @NonNull public final View actionClose;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvMore;

    public DialogAddWeatherWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull TextView tvAdd, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind works on the dialog's root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_add_weather_widget_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAddWeatherWidgetTipBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup under way so the throw below can name it. For example, a
        // missing tv_add leaves id at tv_add, and tv_more is never looked up.
        int id;
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) break missingId;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            // The LinearLayout cast happens only after all three lookups succeed.
            return new DialogAddWeatherWidgetTipBinding((LinearLayout) rootView, actionClose, tvAdd, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
