// Stand-in for the Facebook SDK's error-report file filter under a shrunk package (Facebook SDK not served): the error reports among the stored files.
package reporting

import java.io.File
import java.io.FileFilter

class ReportFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.startsWith("error_log_") && file.name.endsWith(".json")
}
