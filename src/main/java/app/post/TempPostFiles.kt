/*
 * Builds a path under cache/temp_post_cache and prefixes the file name with the current
 * milliseconds. Neither the folder nor the file is created here.
 */
package app.post

import android.app.Application
import java.io.File

internal object TempPostFiles {
    fun createTempFile(context: Application, fileName: String): File {
        val tempFile = File(context.cacheDir.absolutePath + File.separator + "temp_post_cache")
        val newName = System.currentTimeMillis().toString() + "_" + fileName
        return File(tempFile, newName)
    }
}
