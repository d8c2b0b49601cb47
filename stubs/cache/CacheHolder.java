// Stand-in for the ad SDK's view-tree walker state (the OM SDK is not served): the exposure task queue's callback that keeps the last published view-tree JSON, which the show task compares and replaces and the clear task drops.
package cache;

import async.task.QueuedTask;

import org.json.JSONObject;

public class CacheHolder implements QueuedTask.TaskCallback {
    public JSONObject cachedJson;
}
