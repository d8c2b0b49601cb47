package databinding;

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

/**
 * Binds the small_news layout, a LinearLayout root, to a news image, a content container, two
 * plain image-area views and two text views for content and media. The inflate methods inflate the
 * layout and pass it to bind. bind finds the six children one by one and throws as soon as one is
 * missing, so a returned binding has all six fields set from the layout.
 */
public final class SmallNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivNewsPic;
    @NonNull public final LinearLayout llSmallContent;
    /**
     * newsImageSmall and newsImageSmallTop are typed as View, so their lookups succeed for any
     * widget class under those ids.
     */
    @NonNull public final View newsImageSmall;
    @NonNull public final View newsImageSmallTop;
    @NonNull public final TextView tvSmallContent;
    @NonNull public final TextView tvSmallMedia;

    /**
     * Stores the views as given; all checking is done in bind before this is called.
     */
    public SmallNewsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivNewsPic, @NonNull LinearLayout llSmallContent, @NonNull View newsImageSmall, @NonNull View newsImageSmallTop, @NonNull TextView tvSmallContent, @NonNull TextView tvSmallMedia) {
        this.rootView = rootView;
        this.ivNewsPic = ivNewsPic;
        this.llSmallContent = llSmallContent;
        this.newsImageSmall = newsImageSmall;
        this.newsImageSmallTop = newsImageSmallTop;
        this.tvSmallContent = tvSmallContent;
        this.tvSmallMedia = tvSmallMedia;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root detached and without parent layout params.
     */
    @NonNull
    public static SmallNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. When attachToParent is true
        // the root is added by hand, and a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.small_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SmallNewsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so breaking out leaves the id that was not found.
        // Example: with news_image_small_top absent, the three earlier lookups succeeded,
        // tv_small_content and tv_small_media are skipped, and the message names
        // news_image_small_top.
        missingId: {
            id = R.id.iv_news_pic;
            AppCompatImageView ivNewsPic = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsPic == null) break missingId;
            id = R.id.ll_small_content;
            LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (llSmallContent == null) break missingId;
            id = R.id.news_image_small;
            View newsImageSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmall == null) break missingId;
            id = R.id.news_image_small_top;
            View newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmallTop == null) break missingId;
            id = R.id.tv_small_content;
            TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallContent == null) break missingId;
            id = R.id.tv_small_media;
            TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallMedia == null) break missingId;
            // Runs only once every lookup has returned a view. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new SmallNewsBinding((LinearLayout) rootView, ivNewsPic, llSmallContent, newsImageSmall, newsImageSmallTop, tvSmallContent, tvSmallMedia);
        }
        // getResourceName supplies the resource name of the failed id, so the exception says which
        // child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
