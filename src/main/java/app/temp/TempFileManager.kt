package app.temp

import java.io.File

/**
 * The temporary files the app writes to share (rendered share images): each is tracked while it is
 * written, so a failed one is removed and the next share renders it again.
 */
object TempFileManager {

    private val tracked = LinkedHashSet<String>()

    /** Tracks [file] before it is written. */
    @Synchronized
    fun track(file: File) {
        tracked.add(file.absolutePath)
    }

    /** Makes room for [file] (its folder) and tracks it. */
    fun prepare(file: File) {
        file.parentFile?.mkdirs()
        track(file)
    }

    @Synchronized
    fun delete(file: File) {
        tracked.remove(file.absolutePath)
        file.delete()
    }
}
