// Stand-in for the Google datatransport runtime's uploader (not served; nothing is uploaded): its client-health metrics store, whose window restarts on reset.
package app.upload

class UploadTask {
    val healthStore = HealthStore()

    class HealthStore {
        var windowStart = System.currentTimeMillis()
            private set

        fun reset() {
            windowStart = System.currentTimeMillis()
        }
    }
}
