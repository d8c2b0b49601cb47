/*
 * Base for tasks run by TaskQueue: when a task finishes, onPostExecute clears the queue's running
 * slot and starts the next pending task.
 */
package async.task;

import android.os.AsyncTask;

public abstract class QueuedTask
  extends AsyncTask<Object, Void, String>
{
  public final TaskCallback callback;
  /**
   * Assigned by whoever enqueues the task; when it is null, finishing starts nothing.
   */
  public TaskQueue taskQueue;
  
  public QueuedTask(TaskCallback taskCallback)
  {
    callback = taskCallback;
  }
  
  @Override
  public void onPostExecute(String result)
  {
    TaskQueue queue = taskQueue;
    if (queue != null) {
      queue.running = null;
      queue.runNext();
    }
  }
  
  public static abstract interface TaskCallback {}
}
