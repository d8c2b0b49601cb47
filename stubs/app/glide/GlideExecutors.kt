// Glide's executors under an app name (the served Glide library): the main-thread executor Glide delivers results on.
package app.glide

import com.bumptech.glide.util.Executors
import java.util.concurrent.Executor

object GlideExecutors {
    @JvmField
    val executor: Executor = Executors.mainThreadExecutor()
}
