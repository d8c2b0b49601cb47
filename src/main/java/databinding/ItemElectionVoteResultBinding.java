/*
 * Wraps a view inflated from R.layout.layout_election_cartogram and exposes its single
 * ElectionCartogramView child. inflate delegates to bind, which throws when that child is not
 * found. Otherwise bind returns a binding whose root and cartogram view are fixed for its
 * lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ElectionCartogramView;

public final class ItemElectionVoteResultBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ElectionCartogramView viewElectionCartogram;

    public ItemElectionVoteResultBinding(@NonNull LinearLayout rootView, @NonNull ElectionCartogramView viewElectionCartogram) {
        this.rootView = rootView;
        this.viewElectionCartogram = viewElectionCartogram;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElectionVoteResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElectionVoteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout used here is layout_election_cartogram; it is attached to parent only by the
        // addView call below.
        View root = inflater.inflate(R.layout.layout_election_cartogram, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemElectionVoteResultBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so whenever this path fails on a missing child, the exception
        // names view_election_cartogram.
        missingId: {
            id = R.id.view_election_cartogram;
            ElectionCartogramView viewElectionCartogram = ViewBindings.findChildViewById(rootView, id);
            if (viewElectionCartogram == null) break missingId;
            return new ItemElectionVoteResultBinding((LinearLayout) rootView, viewElectionCartogram);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
