/*
 * Shows a shared image in its dialog by hiding the loading indicator and loading the uri into the
 * image view with Glide.
 */
package app.callbacks

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import java.io.File

class ShareImageLoader(
    private val dialog: ShareImageToDialog,
    private val file: File,
    private val uri: Uri
) {
    fun load() {
        // If the dialog's binding is already null, nothing is changed.
        val binding = dialog.shareImageBinding ?: return
        file.absoluteFile.path
        binding.loading.visibility = View.GONE
        binding.ivShareImage.apply {
            visibility = View.VISIBLE
            Glide.with(this).`as`(Drawable::class.java).load(uri).into(this)
        }
    }
}
