/*
 * Binds the small media_item layout, with a LinearLayout root, an icon image and a name text, to
 * two typed fields. inflate creates the view tree and delegates to bind, which requires both
 * children and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MediaItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView sourceIcon;
    @NonNull public final TextView sourceName;

    public MediaItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView sourceIcon, @NonNull TextView sourceName) {
        this.rootView = rootView;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters; attaching happens on
        // the next line and requires a non-null parent.
        View root = inflater.inflate(R.layout.media_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        int id;
        // Early-exit block: source_icon is checked before source_name, so when both are absent the
        // error names source_icon.
        missingId: {
            id = R.id.source_icon;
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            // Casts the root to LinearLayout; another root type throws ClassCastException.
            return new MediaItemBinding((LinearLayout) rootView, sourceIcon, sourceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
