// Stand-in for Amazon APS's ApsAsyncUtil (the APS SDK is not served): runs a step and hands its value to a listener.
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    private ApsAsyncUtil() {
    }

    public interface ApsReturnRunnable<T> {
        T run();
    }

    public interface ApsExecutionListener<T> {
        void onExecutionCompleted(ApsResult result, T value);
    }

    /** Runs the step and reports its value; a step that throws is reported as failed with no value. */
    public static <T> void d(ApsReturnRunnable<T> runnable, ApsExecutionListener<T> listener) {
        T value;
        try {
            value = runnable.run();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onExecutionCompleted(new ApsResult(false), null);
            }
            return;
        }
        if (listener != null) {
            listener.onExecutionCompleted(new ApsResult(true), value);
        }
    }

    /** Shrunk step body of the SDK's own work; the stand-in SDK gathers nothing, so it yields no value. */
    public static Object e(Object owner) {
        return null;
    }
}
