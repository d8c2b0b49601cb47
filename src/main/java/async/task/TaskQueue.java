/*
 * Runs queued tasks one after another: pending holds waiting QueuedTask instances, running holds
 * the current one, and runNext polls the head and starts it on a single-thread executor. Each
 * finished task calls runNext again through QueuedTask.onPostExecute, so the queue drains in FIFO
 * order.
 */
package async.task;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public final class TaskQueue
{
  public final int mode;
  public final ArrayDeque pending;
  public AsyncTask running;
  public final ThreadPoolExecutor executor;
  
  public TaskQueue(int mode)
  {
    this.mode = mode;
    switch (mode)
    {
    case 1: 
      {
        pending = new ArrayDeque<>();
        running = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // One core and one maximum thread over an unbounded queue, so work given to this executor
        // runs one piece at a time in submission order.
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
        return;
      }
    default: 
      {
        pending = new ArrayDeque<>();
        running = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
        return;
      }
    }
  }
  
  // Starts the next pending task, one at a time; every mode queues QueuedTask.
  public final void runNext()
  {
    switch (mode)
    {
    case 0: 
      {
        AsyncTask task = (QueuedTask)pending.poll();
        // running is assigned even when the queue is empty, so it becomes null once nothing is
        // left.
        running = task;
        if (task != null) {
          task.executeOnExecutor(executor);
        }
        return;
      }
    default: 
      {
        AsyncTask task = (QueuedTask)pending.poll();
        running = task;
        if (task != null) {
          task.executeOnExecutor(executor);
        }
        return;
      }
    }
  }
}
