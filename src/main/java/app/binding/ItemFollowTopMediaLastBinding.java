/*
 * Binds the item_follow_top_media_last layout: a LinearLayout root with a TickerView, media_num,
 * and an AppCompatImageView, source_icon. inflate creates the layout and passes the root to bind.
 * bind looks up media_num, then source_icon, and builds the holder, or throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.robinhood.ticker.TickerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemFollowTopMediaLastBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * TickerView comes from the imported ticker library; this class only holds the reference and
     * sets no value on it.
     */
    @NonNull public final TickerView mediaNum;
    @NonNull public final AppCompatImageView sourceIcon;

    public ItemFollowTopMediaLastBinding(@NonNull LinearLayout rootView, @NonNull TickerView mediaNum, @NonNull AppCompatImageView sourceIcon) {
        this.rootView = rootView;
        this.mediaNum = mediaNum;
        this.sourceIcon = sourceIcon;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowTopMediaLastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowTopMediaLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_follow_top_media_last, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemFollowTopMediaLastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // media_num is checked first; for example, a layout with source_icon but no media_num
            // reports media_num, and a layout lacking both also reports media_num.
            id = R.id.media_num;
            TickerView mediaNum = ViewBindings.findChildViewById(rootView, id);
            if (mediaNum == null) break missingId;
            id = R.id.source_icon;
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            return new ItemFollowTopMediaLastBinding((LinearLayout) rootView, mediaNum, sourceIcon);
        }
        // Only reached through a break, so id always holds the id of the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
