// Stand-in for the Facebook SDK's report upload callback under an app package (Facebook SDK not served): a report the server took is removed.
package app.instrument

import app.progress.p_2
import com.facebook.GraphRequest

class ReportUploadCallback(private val data: InstrumentData, private val kind: Int) : GraphRequest.b_2 {
    override fun b(response: p_2) {
        if (response.c == null && response.d?.optBoolean("success") == true) data.clear()
    }
}
