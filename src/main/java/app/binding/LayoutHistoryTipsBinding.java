/*
 * Gives typed access to the close view of a layout with a LinearLayout root; only bind is offered,
 * so callers inflate the layout themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutHistoryTipsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView close;

    public LayoutHistoryTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
        this.rootView = rootView;
        this.close = close;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHistoryTipsBinding bind(@NonNull View rootView) {
        // A single lookup needs no labeled block: if close is absent, id still names it for the
        // message below.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            return new LayoutHistoryTipsBinding((LinearLayout) rootView, close);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
