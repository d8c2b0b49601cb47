/*
 * Binds a LinearLayout-rooted layout containing a ViewStub, a RecyclerView, a SwipeRefreshLayout
 * and two more views, each wrapped in its own binding class. bind resolves the five ids in order.
 * For main_menu and task_entry it passes the found view to that class's bind and stores the
 * returned binding. Any missing id ends the labeled block and produces a NullPointerException with
 * that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.TaskEntryBinding;
import com.telrenia.android.localnews.R;

public final class FragmentFollowNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Held as the ViewStub itself; bind does not inflate the stub.
     */
    @NonNull public final ViewStub emptyContent;
    @NonNull public final RecyclerView list;
    /**
     * Holds the binding built from the view with id main_menu, not that view.
     */
    @NonNull public final ActionMenuBinding mainMenu;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TaskEntryBinding taskEntry;

    public FragmentFollowNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewStub emptyContent, @NonNull RecyclerView list, @NonNull ActionMenuBinding mainMenu, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TaskEntryBinding taskEntry) {
        this.rootView = rootView;
        this.emptyContent = emptyContent;
        this.list = list;
        this.mainMenu = mainMenu;
        this.swipeRefresh = swipeRefresh;
        this.taskEntry = taskEntry;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the LinearLayout root. Adding it to the parent
        // happens next, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_follow_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentFollowNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_content;
            ViewStub emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) break missingId;
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.main_menu;
            // Found as a plain View because it is handed straight to ActionMenuBinding.bind; an
            // exception thrown inside that call propagates from here instead of taking the
            // missing-id path.
            View mainMenu = ViewBindings.findChildViewById(rootView, id);
            if (mainMenu == null) break missingId;
            // The nested binding is created before swipe_refresh is checked, so it is discarded if
            // a later lookup fails.
            ActionMenuBinding binding_mainMenu = ActionMenuBinding.bind(mainMenu);
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            id = R.id.task_entry;
            View taskEntryView = ViewBindings.findChildViewById(rootView, id);
            if (taskEntryView == null) break missingId;
            // Same pattern as main_menu: the found view goes to TaskEntryBinding.bind and only the
            // resulting binding is kept.
            TaskEntryBinding taskEntry = TaskEntryBinding.bind(taskEntryView);
            // The cast requires the layout root to be a LinearLayout.
            return new FragmentFollowNewsBinding((LinearLayout) rootView, emptyContent, list, binding_mainMenu, swipeRefresh, taskEntry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
