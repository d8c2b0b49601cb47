package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View commentLine;

    public CommentLayoutBinding(@NonNull LinearLayout rootView, @NonNull View commentLine) {
        this.rootView = rootView;
        this.commentLine = commentLine;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.comment_line;
            View commentLine = ViewBindings.findChildViewById(rootView, id);
            if (commentLine == null) break missingId;
            return new CommentLayoutBinding((LinearLayout) rootView, commentLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
