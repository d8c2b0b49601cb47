/*
 * Binds the most_comment_pop layout: a close control, a comment button, a news block with title,
 * images, media name and time, and three parallel comment rows, each made of a container, an
 * avatar and a text. inflate builds the tree and passes its root to bind, which resolves the
 * seventeen child views one by one and throws at the first id it cannot find. The LinearLayout
 * root is cast and the holder built only after all seventeen are found, so a caller never receives
 * a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Comment row n is the trio llCommentN, ivCommentN and tvCommentN; code that fills rows by index
 * has to keep these three in step.
 */
public final class MostCommentPopBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Declared as a plain View, so only View methods, such as setting a click listener, are
     * available without a cast.
     */
    @NonNull public final View actionClose;
    @NonNull public final AppCompatButton btnComment;
    /**
     * The avatar widget is referenced by its fully qualified name instead of an import; it is the
     * same class used in the other header bindings.
     */
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivComment1;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivComment2;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivComment3;
    @NonNull public final LinearLayout llComment1;
    @NonNull public final LinearLayout llComment2;
    @NonNull public final LinearLayout llComment3;
    /**
     * A plain View like actionClose; the lookup accepts whatever view class carries this id.
     */
    @NonNull public final View newsContent;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final AppCompatImageView newsImageTop;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView tvComment1;
    @NonNull public final TextView tvComment2;
    @NonNull public final TextView tvComment3;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvTime;

    /**
     * Takes the views in field order, which matches bind's lookup order; a new view must be added
     * at the same position in the fields, the parameters and the call in bind.
     */
    public MostCommentPopBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull AppCompatButton btnComment, @NonNull com.telrenia.android.localnews.widget.AvatarView ivComment1, @NonNull com.telrenia.android.localnews.widget.AvatarView ivComment2, @NonNull com.telrenia.android.localnews.widget.AvatarView ivComment3, @NonNull LinearLayout llComment1, @NonNull LinearLayout llComment2, @NonNull LinearLayout llComment3, @NonNull View newsContent, @NonNull AppCompatImageView newsImage, @NonNull AppCompatImageView newsImageTop, @NonNull TextView newsTitle, @NonNull TextView tvComment1, @NonNull TextView tvComment2, @NonNull TextView tvComment3, @NonNull TextView tvMediaName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.btnComment = btnComment;
        this.ivComment1 = ivComment1;
        this.ivComment2 = ivComment2;
        this.ivComment3 = ivComment3;
        this.llComment1 = llComment1;
        this.llComment2 = llComment2;
        this.llComment3 = llComment3;
        this.newsContent = newsContent;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.newsTitle = newsTitle;
        this.tvComment1 = tvComment1;
        this.tvComment2 = tvComment2;
        this.tvComment3 = tvComment3;
        this.tvMediaName = tvMediaName;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MostCommentPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MostCommentPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters for the root; attaching is done by
        // hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.most_comment_pop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MostCommentPopBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this block early, and the shared id variable then holds the id
        // that failed.
        missingId: {
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.btn_comment;
            AppCompatButton btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) break missingId;
            id = R.id.iv_comment1;
            // Assigning to AvatarView casts the result, so a view of another class under this id
            // throws ClassCastException rather than the missing-view error.
            com.telrenia.android.localnews.widget.AvatarView ivComment1 = ViewBindings.findChildViewById(rootView, id);
            if (ivComment1 == null) break missingId;
            id = R.id.iv_comment2;
            com.telrenia.android.localnews.widget.AvatarView ivComment2 = ViewBindings.findChildViewById(rootView, id);
            if (ivComment2 == null) break missingId;
            id = R.id.iv_comment3;
            com.telrenia.android.localnews.widget.AvatarView ivComment3 = ViewBindings.findChildViewById(rootView, id);
            if (ivComment3 == null) break missingId;
            id = R.id.ll_comment1;
            LinearLayout llComment1 = ViewBindings.findChildViewById(rootView, id);
            if (llComment1 == null) break missingId;
            id = R.id.ll_comment2;
            LinearLayout llComment2 = ViewBindings.findChildViewById(rootView, id);
            if (llComment2 == null) break missingId;
            id = R.id.ll_comment3;
            LinearLayout llComment3 = ViewBindings.findChildViewById(rootView, id);
            if (llComment3 == null) break missingId;
            id = R.id.news_content;
            View newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            AppCompatImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.tv_comment1;
            TextView tvComment1 = ViewBindings.findChildViewById(rootView, id);
            if (tvComment1 == null) break missingId;
            id = R.id.tv_comment2;
            TextView tvComment2 = ViewBindings.findChildViewById(rootView, id);
            if (tvComment2 == null) break missingId;
            id = R.id.tv_comment3;
            TextView tvComment3 = ViewBindings.findChildViewById(rootView, id);
            if (tvComment3 == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // Casts the root to LinearLayout; this fails with ClassCastException if the layout
            // root has another type.
            return new MostCommentPopBinding((LinearLayout) rootView, actionClose, btnComment, ivComment1, ivComment2, ivComment3, llComment1, llComment2, llComment3, newsContent, newsImage, newsImageTop, newsTitle, tvComment1, tvComment2, tvComment3, tvMediaName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException carrying the resource name of the
        // first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
