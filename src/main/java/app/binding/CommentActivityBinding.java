package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentActivityBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final AppCompatEditText etComment;
    @NonNull public final View groupCollapsed;
    @NonNull public final View groupExpanded;
    @NonNull public final AppCompatEditText inputLayout;
    @NonNull public final AppCompatImageView ivSurprise;
    @NonNull public final AppCompatImageView ivSweat;
    @NonNull public final TextView labelNoInterest;
    @NonNull public final TextView labelSurprise;
    @NonNull public final TextView tvCommunityGuide;

    public CommentActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton actionButton, @NonNull AppCompatEditText etComment, @NonNull View groupCollapsed, @NonNull View groupExpanded, @NonNull AppCompatEditText inputLayout, @NonNull AppCompatImageView ivSurprise, @NonNull AppCompatImageView ivSweat, @NonNull TextView labelNoInterest, @NonNull TextView labelSurprise, @NonNull TextView tvCommunityGuide) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.etComment = etComment;
        this.groupCollapsed = groupCollapsed;
        this.groupExpanded = groupExpanded;
        this.inputLayout = inputLayout;
        this.ivSurprise = ivSurprise;
        this.ivSweat = ivSweat;
        this.labelNoInterest = labelNoInterest;
        this.labelSurprise = labelSurprise;
        this.tvCommunityGuide = tvCommunityGuide;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.et_comment;
            AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) break missingId;
            id = R.id.group_collapsed;
            View groupCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (groupCollapsed == null) break missingId;
            id = R.id.group_expanded;
            View groupExpanded = ViewBindings.findChildViewById(rootView, id);
            if (groupExpanded == null) break missingId;
            id = R.id.input_layout;
            AppCompatEditText inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) break missingId;
            id = R.id.iv_surprise;
            AppCompatImageView ivSurprise = ViewBindings.findChildViewById(rootView, id);
            if (ivSurprise == null) break missingId;
            id = R.id.iv_sweat;
            AppCompatImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
            if (ivSweat == null) break missingId;
            id = R.id.label_no_interest;
            TextView labelNoInterest = ViewBindings.findChildViewById(rootView, id);
            if (labelNoInterest == null) break missingId;
            id = R.id.label_surprise;
            TextView labelSurprise = ViewBindings.findChildViewById(rootView, id);
            if (labelSurprise == null) break missingId;
            id = R.id.tv_community_guide;
            TextView tvCommunityGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityGuide == null) break missingId;
            return new CommentActivityBinding((LinearLayout) rootView, actionButton, etComment, groupCollapsed, groupExpanded, inputLayout, ivSurprise, ivSweat, labelNoInterest, labelSurprise, tvCommunityGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
