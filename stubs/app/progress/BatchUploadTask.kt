// Stand-in for the Facebook SDK's batch task under an app package (Facebook SDK not served): runs each request of the batch off the main thread (each answers an error here, see GraphRequest) and hands every response to its request's callback, then tells the batch's callbacks.
package app.progress

import android.os.AsyncTask

@Suppress("DEPRECATION")
class BatchUploadTask(val batch: RequestBatch) : AsyncTask<Void, Void, List<p_2>>() {
    override fun doInBackground(vararg params: Void?): List<p_2> = batch.map { it.c() }

    override fun onPostExecute(result: List<p_2>) {
        for (response in result) response.request.g?.b(response)
        for (callback in batch.callbacks) callback.onCompleted()
    }
}
