// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface every view binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
