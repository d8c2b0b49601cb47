/*
 * Queued task that marks tracked ads as not visible and pushes the payload to their native views.
 * The payload is serialized on the worker thread; onPostExecute then runs on the main thread,
 * walks the tracker's items, and finally hands control back to the queue.
 */
package async.task;

import adview.ViewState;
import session.TrackedItem;
import tracking.NativeBridge;
import tracking.ViewTracker;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class HideExposureTask
  extends ExposureTask
{
  @Override
  public final String doInBackground(Object... params)
  {
    return payload.toString();
  }
  
  @Override
  public final void onPostExecute(String result)
  {
    ViewTracker tracker = ViewTracker.instance;
    if (tracker != null)
    {
      for (TrackedItem item : Collections.unmodifiableCollection(tracker.mItems))
      {
        if (mIds.contains(item.adId))
        {
          ViewState state = item.viewState;
          long startTime = state.startTime;
          // Only items whose view state began at or before this task's time are touched, so an
          // older hide cannot affect a newer view session; items already hidden are skipped,
          // avoiding a repeat native call.
          if (time >= startTime)
          {
            ViewState.ViewVisibility current = state.visibility;
            ViewState.ViewVisibility hidden = ViewState.ViewVisibility.AD_STATE_NOTVISIBLE;
            if (current != hidden)
            {
              state.visibility = hidden;
              NativeBridge.instance.callNative(state.nativeView(), "setNativeViewHierarchy", result, state.viewId);
            }
          }
        }
      }
    }
    // Runs last, so the queue starts the next task only after this task's updates are done.
    super.onPostExecute(result);
  }
  
  public HideExposureTask(QueuedTask.TaskCallback taskCallback, HashSet ids, JSONObject payload, long time)
  {
    super(taskCallback, ids, payload, time);
  }
}
