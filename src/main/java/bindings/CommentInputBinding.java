package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentInputBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View collapsedBar;
    @NonNull public final AppCompatEditText etComment;
    @NonNull public final View expandedBar;
    @NonNull public final FrameLayout inputContainer;
    @NonNull public final AppCompatImageView ivHappy;
    @NonNull public final TextView labelInterest;

    public CommentInputBinding(@NonNull LinearLayout rootView, @NonNull View collapsedBar, @NonNull AppCompatEditText etComment, @NonNull View expandedBar, @NonNull FrameLayout inputContainer, @NonNull AppCompatImageView ivHappy, @NonNull TextView labelInterest) {
        this.rootView = rootView;
        this.collapsedBar = collapsedBar;
        this.etComment = etComment;
        this.expandedBar = expandedBar;
        this.inputContainer = inputContainer;
        this.ivHappy = ivHappy;
        this.labelInterest = labelInterest;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_input, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.collapsed_bar;
            View collapsedBar = ViewBindings.findChildViewById(rootView, id);
            if (collapsedBar == null) break missingId;
            id = R.id.et_comment;
            AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) break missingId;
            id = R.id.expanded_bar;
            View expandedBar = ViewBindings.findChildViewById(rootView, id);
            if (expandedBar == null) break missingId;
            id = R.id.input_container;
            FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) break missingId;
            id = R.id.iv_happy;
            AppCompatImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
            if (ivHappy == null) break missingId;
            id = R.id.label_interest;
            TextView labelInterest = ViewBindings.findChildViewById(rootView, id);
            if (labelInterest == null) break missingId;
            return new CommentInputBinding((LinearLayout) rootView, collapsedBar, etComment, expandedBar, inputContainer, ivHappy, labelInterest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
