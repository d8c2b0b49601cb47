/*
 * Holds typed references to the views of the item_black_holder layout: a LinearLayout root with an
 * AvatarView, three TextViews and a plain View. The inflate overloads create the layout and pass
 * its root to bind. bind looks up each child by id and builds the holder, or throws naming the
 * first id it cannot find. Callers then reach the views through the public final fields or
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ItemBlackHolderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AvatarView avatar;
    @NonNull public final TextView content;
    @NonNull public final TextView tvInfo;
    @NonNull public final TextView tvName;
    @NonNull public final View vLine;

    /**
     * Stores the given references without checking them; bind is the path that ensures each one
     * was found before calling this.
     */
    public ItemBlackHolderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar, @NonNull TextView content, @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlackHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlackHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are resolved against it, but
        // attachToRoot is false, so adding happens separately on the next line; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_black_holder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemBlackHolderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id, so a break leaves id naming the view that was
        // missing; for example, if avatar is found but content is not, the exception names
        // R.id.content and the later lookups never run.
        missingId: {
            id = R.id.avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            return new ItemBlackHolderBinding((LinearLayout) rootView, avatar, content, tvInfo, tvName, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
