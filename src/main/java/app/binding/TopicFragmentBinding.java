/*
 * Inflates the topic_fragment layout and holds typed references to its LinearLayout root and two
 * required children, the content and status views. Both inflate overloads end in bind. bind looks
 * up each child by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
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

public final class TopicFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View contentView;
    @NonNull public final View statusView;

    public TopicFragmentBinding(@NonNull LinearLayout rootView, @NonNull View contentView, @NonNull View statusView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.statusView = statusView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching below keeps the inflated layout root as the result, with
        // parent only supplying layout parameters; parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.topic_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TopicFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just looked up, so a break leaves it naming the missing view: if
        // content_view is found but status_view is not, the message names status_view.
        missingId: {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new TopicFragmentBinding((LinearLayout) rootView, contentView, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
