package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class FileLocker(filename: String) {
    private val lockPath: String = filename + ".lck"
    private var channel: FileChannel? = null

    // Creates the lock file if needed and holds an exclusive lock on it until the process ends.
    @Throws(IOException::class)
    fun lock() {
        // A second call keeps the channel and lock it already holds instead of opening the file
        // again.
        if (channel != null) return
        try {
            val lockFile = File(lockPath).apply {
                parentFile?.mkdirs()
            }
            channel = FileOutputStream(lockFile).channel
            channel?.lock()
        } catch (e: Throwable) {
            // Closing and clearing the channel releases the file handle and lets a later call try
            // again.
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$lockPath'.", e)
        }
    }
}
