/*
 * Emits directorySize of the temp_share_image folder inside the app cache dir. Unlike the
 * image-cache flow, it neither checks nor creates the folder.
 */
package app.home

import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ShareImageCacheFlow(private val viewModel: MeViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        collector.emit(
            MeViewModel.directorySize(
                File(
                    NewsApplication.getContext().cacheDir.absolutePath + File.separator + "temp_share_image"
                )
            )
        )
    }
}
