package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class MeFragmentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View noticeBadge;
    @NonNull public final TextView noticeCount;
    @NonNull public final ViewPager2 viewPager;

    public MeFragmentBinding(@NonNull LinearLayout rootView, @NonNull View noticeBadge, @NonNull TextView noticeCount, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.noticeBadge = noticeBadge;
        this.noticeCount = noticeCount;
        this.viewPager = viewPager;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notice_badge;
            View noticeBadge = ViewBindings.findChildViewById(rootView, id);
            if (noticeBadge == null) break missingId;
            id = R.id.notice_count;
            TextView noticeCount = ViewBindings.findChildViewById(rootView, id);
            if (noticeCount == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            return new MeFragmentBinding((LinearLayout) rootView, noticeBadge, noticeCount, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
