// Stand-in for the Google datatransport runtime's uploader (not served; nothing is uploaded): its client-health metrics store, which keeps no metric to reset.
package app.upload

class UploadTask {
    val healthStore = HealthStore()

    class HealthStore {
        fun reset() {}
    }
}
