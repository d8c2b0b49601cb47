// Stand-in for the Facebook SDK's report bookkeeping under a shrunk package (Facebook SDK not served): a report the server took is removed from the store.
package reportsender

import app.instrument.ReportFiles

object ReportSender {
    @JvmStatic
    fun send(data: String?) {
        ReportFiles.delete(data)
    }
}
