package async.task;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A queued exposure update: the view-tree payload taken at time for the ad ids in mIds, which the
 * show and hide tasks publish to the tracked views.
 */
public abstract class ExposureTask
  extends QueuedTask
{
  public final HashSet mIds;
  public final JSONObject payload;
  public final long time;

  public ExposureTask(QueuedTask.TaskCallback taskCallback, HashSet ids, JSONObject payload, long time)
  {
    super(taskCallback);
    this.mIds = ids;
    this.payload = payload;
    this.time = time;
  }
}
