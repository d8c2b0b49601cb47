/*
 * Binds the activity_topics_manager layout, holding a required topics_list RecyclerView and a
 * second RecyclerView found by the recycler id. bind checks only topics_list. The constructor then
 * fills the recycler field itself with a findViewById on the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityTopicsManagerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final RecyclerView topicsList;
    @NonNull public final RecyclerView recycler;

    public ActivityTopicsManagerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView topicsList) {
        this.rootView = rootView;
        this.topicsList = topicsList;
        // Unlike the other fields, this one is neither passed in nor checked by bind. findViewById
        // searches the root and all of its descendants for the recycler id.
        this.recycler = rootView.findViewById(R.id.recycler);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_topics_manager, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityTopicsManagerBinding bind(@NonNull View rootView) {
        int id;
        // topics_list is the only required child, so the labeled block holds one lookup; if it is
        // absent, the throw names topics_list.
        missingId: {
            id = R.id.topics_list;
            RecyclerView topicsList = ViewBindings.findChildViewById(rootView, id);
            if (topicsList == null) break missingId;
            // The root is cast to ConstraintLayout here, so a different top element fails with
            // ClassCastException rather than the missing-view message.
            return new ActivityTopicsManagerBinding((ConstraintLayout) rootView, topicsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
