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

public final class ExpandableTextBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView avatarText;
    @NonNull public final TextView content;
    @NonNull public final AppCompatImageView image;
    @NonNull public final TextView tvContent;

    public ExpandableTextBinding(@NonNull LinearLayout rootView, @NonNull TextView avatarText, @NonNull TextView content, @NonNull AppCompatImageView image, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.avatarText = avatarText;
        this.content = content;
        this.image = image;
        this.tvContent = tvContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expandable_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ExpandableTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_text;
            TextView avatarText = ViewBindings.findChildViewById(rootView, id);
            if (avatarText == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            return new ExpandableTextBinding((LinearLayout) rootView, avatarText, content, image, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
