/*
 * Gives typed access to the activity_black_list layout: a LinearLayout root holding the app's
 * AvatarView, a content FrameLayout, a RecyclerView inside a pull-to-refresh layout, two text
 * views and a line view. inflate builds the tree and passes its root to bind, which looks up all
 * seven children by id in field order. The first one not found stops the lookup and is named in a
 * NullPointerException; when all are found they are wrapped in one instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityBlackListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The avatar's type is the app's own widget, so the layout must use that class for the avatar
     * id or binding throws ClassCastException at the lookup.
     */
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView avatar;
    @NonNull public final FrameLayout contentLayout;
    @NonNull public final RecyclerView listView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tvInfo;
    @NonNull public final TextView tvName;
    @NonNull public final View vLine;

    /**
     * Takes already-found views and does no checks; bind is the path that proves each one is
     * present.
     */
    public ActivityBlackListBinding(@NonNull LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView avatar, @NonNull FrameLayout contentLayout, @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, no attaching, so the caller must add the root itself, for
        // example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards gives the same tree as
        // inflating attached, but attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.activity_black_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBlackListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup searches below the root at any depth, so these views may sit inside one
            // another, such as the list inside the refresh layout, without changing this code.
            id = R.id.avatar;
            com.telrenia.android.localnews.widget.AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            // v_line is the last id checked, so it is named only when all six views before it were
            // found.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            // The root must be a LinearLayout or this cast fails after every child check has
            // passed.
            return new ActivityBlackListBinding((LinearLayout) rootView, avatar, contentLayout, listView, swipeRefresh, tvInfo, tvName, vLine);
        }
        // getResourceName turns the int id back into its resource name, which keeps the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
