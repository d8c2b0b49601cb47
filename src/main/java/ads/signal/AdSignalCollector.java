/*
 * Supplies platform signals to the PAL SDK asynchronously: collectSignals returns a task at once
 * and passes its completion source, together with the context, to a kind-0 SwitchRunnable run on
 * the given executor.
 */
package ads.signal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class AdSignalCollector implements PlatformSignalCollector {

    @Override
    @NonNull
    @KeepForSdk
    public final Task<Map<String, String>> collectSignals(@NonNull Context context, @NonNull ExecutorService executorService) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // Null arguments throw NullPointerException before anything is queued, and the task is
        // never returned.
        Objects.requireNonNull(context);
        Objects.requireNonNull(executorService);
        executorService.execute(new SwitchRunnable(0, taskCompletionSource, context));
        return taskCompletionSource.getTask();
    }
}
