/*
 * Collects the ten child views of R.layout.activity_select_pic into final fields under a
 * LinearLayout root: two ImageViews, two RecyclerViews, three TextViews and three layouts. inflate
 * builds the tree and passes its root to bind. bind resolves the ten ids one after another and
 * builds the instance only when all are present, otherwise it throws naming the first absent id.
 */
package databinding;

import android.widget.TextView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivitySelectPicBinding implements ViewBinding {
    /**
     * rootView and llDirectory are both LinearLayout, but only rootView is the layout root, and
     * getRoot returns it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout llDirectory;
    @NonNull public final RecyclerView listPic;
    @NonNull public final RecyclerView listAlbum;
    @NonNull public final RelativeLayout rlBottom;
    @NonNull public final LinearLayout llOriginal;
    @NonNull public final ImageView ivOriginal;
    @NonNull public final TextView tvPost;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvFileSize;

    /**
     * The constructor does no checks of its own, so direct callers must pass non-null views
     * themselves.
     */
    public ActivitySelectPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llDirectory, @NonNull RecyclerView listPic, @NonNull RecyclerView listAlbum, @NonNull RelativeLayout rlBottom, @NonNull LinearLayout llOriginal, @NonNull ImageView ivOriginal, @NonNull TextView tvPost, @NonNull TextView tvConfirm, @NonNull TextView tvFileSize) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llDirectory = llDirectory;
        this.listPic = listPic;
        this.listAlbum = listAlbum;
        this.rlBottom = rlBottom;
        this.llOriginal = llOriginal;
        this.ivOriginal = ivOriginal;
        this.tvPost = tvPost;
        this.tvConfirm = tvConfirm;
        this.tvFileSize = tvFileSize;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root can be bound before it is optionally added to
        // parent.
        View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPicBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the order the fields are declared, so when several views are absent the
        // exception names whichever of them comes first.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.ll_directory;
            LinearLayout llDirectory = ViewBindings.findChildViewById(rootView, id);
            if (llDirectory == null) break missingId;
            id = R.id.list_pic;
            RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
            if (listPic == null) break missingId;
            // Example: if list_pic resolves but list_album does not, the block exits here,
            // rl_bottom through tv_file_size are never searched, and the message names list_album.
            id = R.id.list_album;
            RecyclerView listAlbum = ViewBindings.findChildViewById(rootView, id);
            if (listAlbum == null) break missingId;
            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) break missingId;
            id = R.id.ll_original;
            LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
            if (llOriginal == null) break missingId;
            id = R.id.iv_original;
            ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginal == null) break missingId;
            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) break missingId;
            // The root is cast only after all ten lookups succeed, so a layout with the wrong root
            // type still reports any missing id first.
            return new ActivitySelectPicBinding((LinearLayout) rootView, ivClose, llDirectory, listPic, listAlbum, rlBottom, llOriginal, ivOriginal, tvPost, tvConfirm, tvFileSize);
        }
        // Reached only through a break, where id holds the unresolved view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
