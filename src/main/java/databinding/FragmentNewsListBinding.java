package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentNewsListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView newsList;

    public FragmentNewsListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView newsList) {
        this.rootView = rootView;
        this.newsList = newsList;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) break missingId;
            return new FragmentNewsListBinding((LinearLayout) rootView, newsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
