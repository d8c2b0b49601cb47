/*
 * Binds the activity_event_news layout, whose root FrameLayout is exposed twice: bind casts the
 * same root view into both rootView and rootLayout without any child lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class ActivityEventNewsBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /**
     * rootLayout is the same object as rootView, so changes made through either field act on the
     * one root.
     */
    @NonNull public final FrameLayout rootLayout;

    public ActivityEventNewsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; with attachToParent true, the next step adds it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_event_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityEventNewsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ActivityEventNewsBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
