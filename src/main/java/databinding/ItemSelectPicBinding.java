/*
 * Exposes fourteen children of the item_select_pic layout under a LinearLayout root. They are five
 * TextViews, three AppCompatImageViews, two RecyclerViews, two LinearLayouts, one RelativeLayout
 * and one plain View. inflate builds the tree and forwards it to bind, which can also wrap an
 * existing root. bind searches the ids alphabetically from iv_camera_tip to v_bg and builds the
 * binding only once every one is found; otherwise it throws naming the first absent id. No adapter
 * is set on either RecyclerView here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemSelectPicBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed TextView despite its iv prefix. The view under iv_camera_tip must be a TextView or
     * subclass, and image setters are not reachable through this field.
     */
    @NonNull public final TextView ivCameraTip;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivOriginal;
    @NonNull public final AppCompatImageView ivPic;
    @NonNull public final RecyclerView listAlbum;
    @NonNull public final RecyclerView listPic;
    @NonNull public final LinearLayout llDirectory;
    @NonNull public final LinearLayout llOriginal;
    @NonNull public final RelativeLayout rlBottom;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvFileSize;
    @NonNull public final TextView tvIndex;
    @NonNull public final TextView tvPost;
    /**
     * Held as a plain View, so only View methods such as background or visibility apply without a
     * cast.
     */
    @NonNull public final View vBg;

    /**
     * Takes fifteen parameters in a fixed order. bind's constructor call must list its locals in
     * the same order, because several share a type and a swap would compile but wire the wrong
     * view.
     */
    public ItemSelectPicBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCameraTip, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivOriginal, @NonNull AppCompatImageView ivPic, @NonNull RecyclerView listAlbum, @NonNull RecyclerView listPic, @NonNull LinearLayout llDirectory, @NonNull LinearLayout llOriginal, @NonNull RelativeLayout rlBottom, @NonNull TextView tvConfirm, @NonNull TextView tvFileSize, @NonNull TextView tvIndex, @NonNull TextView tvPost, @NonNull View vBg) {
        this.rootView = rootView;
        this.ivCameraTip = ivCameraTip;
        this.ivClose = ivClose;
        this.ivOriginal = ivOriginal;
        this.ivPic = ivPic;
        this.listAlbum = listAlbum;
        this.listPic = listPic;
        this.llDirectory = llDirectory;
        this.llOriginal = llOriginal;
        this.rlBottom = rlBottom;
        this.tvConfirm = tvConfirm;
        this.tvFileSize = tvFileSize;
        this.tvIndex = tvIndex;
        this.tvPost = tvPost;
        this.vBg = vBg;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_select_pic, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSelectPicBinding bind(@NonNull View rootView) {
        int id;
        // Any one absent id stops the chain. For example, if only tv_index is missing, the first
        // eleven lookups succeed, id becomes R.id.tv_index, and tv_post and v_bg are never
        // searched.
        missingId: {
            id = R.id.iv_camera_tip;
            TextView ivCameraTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraTip == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_original;
            AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginal == null) break missingId;
            id = R.id.iv_pic;
            AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) break missingId;
            id = R.id.list_album;
            RecyclerView listAlbum = ViewBindings.findChildViewById(rootView, id);
            if (listAlbum == null) break missingId;
            id = R.id.list_pic;
            RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
            if (listPic == null) break missingId;
            id = R.id.ll_directory;
            LinearLayout llDirectory = ViewBindings.findChildViewById(rootView, id);
            if (llDirectory == null) break missingId;
            id = R.id.ll_original;
            LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
            if (llOriginal == null) break missingId;
            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) break missingId;
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) break missingId;
            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) break missingId;
            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) break missingId;
            // Every local is non-null at this point. The root cast requires the layout's top
            // element to be a LinearLayout.
            return new ItemSelectPicBinding((LinearLayout) rootView, ivCameraTip, ivClose, ivOriginal, ivPic, listAlbum, listPic, llDirectory, llOriginal, rlBottom, tvConfirm, tvFileSize, tvIndex, tvPost, vBg);
        }
        // The name from getResourceName points at the exact view to add back to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
