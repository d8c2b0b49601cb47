/*
 * Binds the item_detail_relate_news layout: a LinearLayout root with a divider View, a title
 * TextView and a RecyclerView. Three inflate overloads cover no parent, a parent without
 * attaching, and an explicit attach flag. All of them end in bind, which finds the three children
 * in order and builds the holder, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemDetailRelateNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View line;
    @NonNull public final TextView title;
    /**
     * Only the view reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull public final RecyclerView relateNews;

    public ItemDetailRelateNewsBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull TextView title, @NonNull RecyclerView relateNews) {
        this.rootView = rootView;
        this.line = line;
        this.title = title;
        this.relateNews = relateNews;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailRelateNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailRelateNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passes false, so the returned root is never added to parent; parent only informs the
        // root's layout parameters during inflation.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemDetailRelateNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_relate_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDetailRelateNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is line, title, relate_news; for example, a layout with line present but
            // no title throws naming title before relate_news is checked.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.relate_news;
            RecyclerView relateNews = ViewBindings.findChildViewById(rootView, id);
            if (relateNews == null) break missingId;
            return new ItemDetailRelateNewsBinding((LinearLayout) rootView, line, title, relateNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
