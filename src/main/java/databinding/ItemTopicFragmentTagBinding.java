package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemTopicFragmentTagBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivFollow;
    @NonNull public final LinearLayout llContent;
    @NonNull public final RecyclerView recyclerView;

    public ItemTopicFragmentTagBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFollow, @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivFollow = ivFollow;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicFragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicFragmentTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_topic_fragment_tag, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTopicFragmentTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_follow;
            AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new ItemTopicFragmentTagBinding((LinearLayout) rootView, ivFollow, llContent, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
