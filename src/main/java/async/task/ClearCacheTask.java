/*
 * Queued task whose background step drops the JSON cached on its callback, which must be a
 * CacheHolder, so the next show payload is not compared with the old one.
 */
package async.task;

import cache.CacheHolder;

public final class ClearCacheTask
  extends QueuedTask
{
  @Override
  public final String doInBackground(Object... params)
  {
    ((CacheHolder)callback).cachedJson = null;
    return null;
  }
  
  public ClearCacheTask(QueuedTask.TaskCallback taskCallback)
  {
    super(taskCallback);
  }
}
