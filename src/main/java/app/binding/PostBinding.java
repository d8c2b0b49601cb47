/*
 * Binds the post layout: a LinearLayout root with a check container and its icon, an album list
 * area, a RecyclerView and an album name label. bind checks the five children in order and builds
 * the binding only when all are present. inflate creates the tree and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PostBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FrameLayout checkContainer;
    @NonNull public final AppCompatImageView ivCheck;
    /**
     * Held as a plain View, so any view type the layout uses under list_album is accepted without
     * a narrowing cast.
     */
    @NonNull public final View listAlbum;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvAlbumName;

    public PostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout checkContainer, @NonNull AppCompatImageView ivCheck, @NonNull View listAlbum, @NonNull RecyclerView recyclerView, @NonNull TextView tvAlbumName) {
        this.rootView = rootView;
        this.checkContainer = checkContainer;
        this.ivCheck = ivCheck;
        this.listAlbum = listAlbum;
        this.recyclerView = recyclerView;
        this.tvAlbumName = tvAlbumName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used for layout params only; attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.post, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_container;
            FrameLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkContainer == null) break missingId;
            // Each lookup first sets id, so if iv_check is missing the message names iv_check and
            // the later three lookups never run.
            id = R.id.iv_check;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) break missingId;
            id = R.id.list_album;
            // No type beyond View is enforced here, so this lookup can only fail by the view being
            // absent.
            View listAlbum = ViewBindings.findChildViewById(rootView, id);
            if (listAlbum == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.tv_album_name;
            TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumName == null) break missingId;
            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new PostBinding((LinearLayout) rootView, checkContainer, ivCheck, listAlbum, recyclerView, tvAlbumName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
