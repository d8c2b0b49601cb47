/*
 * Binds the dialog_add_top_news_widget_tip_preview layout, whose only required child is an
 * included preview wrapped by WidgetPreviewBinding. bind finds the include under
 * include_widget_preview and hands it to WidgetPreviewBinding.bind. It then builds the instance
 * around the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class DialogAddTopNewsWidgetTipBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A nested binding over the included subtree, so the preview's views are reached through this
     * object instead of by new lookups from the dialog root.
     */
    @NonNull public final WidgetPreviewBinding includeWidgetPreview;

    public DialogAddTopNewsWidgetTipBinding(@NonNull LinearLayout rootView, @NonNull WidgetPreviewBinding includeWidgetPreview) {
        this.rootView = rootView;
        this.includeWidgetPreview = includeWidgetPreview;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTopNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddTopNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so bind runs on the dialog root; attachToParent
        // true then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_add_top_news_widget_tip_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAddTopNewsWidgetTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_widget_preview;
            View includeWidgetPreviewView = ViewBindings.findChildViewById(rootView, id);
            if (includeWidgetPreviewView == null) break missingId;
            // Failures inside WidgetPreviewBinding.bind are not caught here and escape as they
            // are. Only the absence of the include itself is reported by the throw below.
            WidgetPreviewBinding includeWidgetPreview = WidgetPreviewBinding.bind(includeWidgetPreviewView);
            return new DialogAddTopNewsWidgetTipBinding((LinearLayout) rootView, includeWidgetPreview);
        }
        // Names the missing ID, which can only be include_widget_preview here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
