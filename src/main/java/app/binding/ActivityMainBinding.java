/*
 * Gives typed access to the activity_main layout: a ConstraintLayout root holding a fragment
 * container, a bottom navigation bar and two sub-bindings. inflate builds the tree and passes its
 * root to bind, which finds each child by id and builds the two sub-bindings from the views it
 * found. The root is exposed as both rootView and rootLayout, and a child with no matching view
 * ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenia.android.localnews.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * rootLayout is the same object as rootView, so either field reaches the root
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FrameLayout fragmentContainer;
    /**
     * floatLayout and taskBinding are bindings of their own, built from the views found under the
     * float_layout and task_binding ids, so their children are reached through them rather than
     * through this class.
     */
    @NonNull public final FloatLayoutBinding floatLayout;
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final TaskNoticeBinding taskBinding;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout fragmentContainer, @NonNull FloatLayoutBinding floatLayout, @NonNull BottomNavigationView bottomNavigation, @NonNull TaskNoticeBinding taskBinding) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.floatLayout = floatLayout;
        this.bottomNavigation = bottomNavigation;
        this.taskBinding = taskBinding;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false leaves the root detached, ready for setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root gets no id lookup, only this cast; a root that is not a ConstraintLayout
            // throws ClassCastException before any child is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) break missingId;
            id = R.id.float_layout;
            // The found view is kept as a plain View because only its own binding's bind needs it,
            // and that bind decides how its contents are typed.
            View floatLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (floatLayoutView == null) break missingId;
            // The sub-binding is built only after its view is found, so a missing float_layout is
            // reported here by name and FloatLayoutBinding.bind never sees a null view.
            FloatLayoutBinding floatLayout = FloatLayoutBinding.bind(floatLayoutView);
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) break missingId;
            id = R.id.task_binding;
            View taskBindingView = ViewBindings.findChildViewById(rootView, id);
            if (taskBindingView == null) break missingId;
            // Same pattern as the float layout: task_binding must be present before
            // TaskNoticeBinding.bind is called with it.
            TaskNoticeBinding taskBinding = TaskNoticeBinding.bind(taskBindingView);
            return new ActivityMainBinding((ConstraintLayout) rootView, rootLayout, fragmentContainer, floatLayout, bottomNavigation, taskBinding);
        }
        // The name comes from the last id tried; with only the bottom bar absent, the message
        // names bottom_navigation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
