// Stands in for a shrunk Play services tasks internal (vb.w_2, not served under this name): an owner of pending TaskCompletionSources, the set e guarded by the lock f, whose completion listener (app/newsdetail/NewsContentCallback) takes a finished one out of the set.
package vb;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public final class w_2 {
    public final Object f = new Object();
    public final Set<TaskCompletionSource<?>> e = new HashSet<>();
}
