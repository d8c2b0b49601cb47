/*
 * Binds the hot video news layout: a LinearLayout root with three ItemVideoTopNewsView children
 * for the top three entries. inflate and bind work the same way as the other bindings. Every child
 * must be present, or bind throws, naming the first id not found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.telrenia.android.localnews.widget.ItemVideoTopNewsView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class VideoHotNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ItemVideoTopNewsView top3;
    @NonNull public final ItemVideoTopNewsView top2;
    @NonNull public final ItemVideoTopNewsView top1;

    public VideoHotNewsBinding(@NonNull LinearLayout rootView, @NonNull ItemVideoTopNewsView top3, @NonNull ItemVideoTopNewsView top2, @NonNull ItemVideoTopNewsView top1) {
        this.rootView = rootView;
        this.top3 = top3;
        this.top2 = top2;
        this.top1 = top1;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoHotNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.video_hot_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VideoHotNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go top1, top2, top3. If both top1 and top3 are missing, the error names
            // top1.
            id = R.id.top1;
            ItemVideoTopNewsView top1 = ViewBindings.findChildViewById(rootView, id);
            if (top1 == null) break missingId;
            id = R.id.top2;
            ItemVideoTopNewsView top2 = ViewBindings.findChildViewById(rootView, id);
            if (top2 == null) break missingId;
            id = R.id.top3;
            ItemVideoTopNewsView top3 = ViewBindings.findChildViewById(rootView, id);
            if (top3 == null) break missingId;
            // The constructor takes the views in reverse order, top3 first. Each argument still
            // lands in the field of the same name, so swapping them here would silently swap rows.
            return new VideoHotNewsBinding((LinearLayout) rootView, top3, top2, top1);
        }
        // getResourceName turns the int id that failed into its readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
