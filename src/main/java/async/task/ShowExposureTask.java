/*
 * Queued task that publishes a visibility payload to tracked ad views, skipping a payload equal to
 * the last one sent. The comparison and cache update run on the worker thread against the
 * callback's cached JSON; onPostExecute, on the main thread, marks matching items visible and
 * calls their native views.
 */
package async.task;

import android.text.TextUtils;

import adview.ViewState;
import cache.CacheHolder;
import session.TrackedItem;
import tracking.NativeBridge;
import tracking.ViewTracker;
import util.JsonUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class ShowExposureTask
  extends ExposureTask
{
  // Returns null when the payload equals the cached one, so nothing is republished.
  @Override
  public final String doInBackground(Object... params)
  {
    CacheHolder holder = (CacheHolder)callback;
    JSONObject cached = holder.cachedJson;
    JSONObject current = payload;
    String result;
    if (JsonUtils.isSameJson(current, cached)) {
      result = null;
    } else {
      // The cache changes only when the payload differs, so the next task compares against the
      // most recent payload sent.
      holder.cachedJson = current;
      result = current.toString();
    }
    return result;
  }
  
  @Override
  public final void onPostExecute(String result)
  {
    // A null or empty result means nothing changed, so no item is touched, but the queue still
    // advances through the super call.
    if (!TextUtils.isEmpty(result))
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
            // As with hiding, only items whose state began at or before this task's time are
            // updated.
            if (time >= startTime)
            {
              state.visibility = ViewState.ViewVisibility.AD_STATE_VISIBLE;
              NativeBridge.instance.callNative(state.nativeView(), "setNativeViewHierarchy", result, state.viewId);
            }
          }
        }
      }
    }
    super.onPostExecute(result);
  }
  
  public ShowExposureTask(QueuedTask.TaskCallback taskCallback, HashSet ids, JSONObject payload, long time)
  {
    super(taskCallback, ids, payload, time);
  }
}
