/*
 * Restores and tracks the article font gear in a font dialog. Loading waits 100 ms, then on the
 * main thread reads the saved gear from MMKV and selects it in the dialog's view. Each later
 * selection that differs from the shared gearRef is saved and published as a fragment result.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.binding.TypeFaceFontBinding
import app.font.IndexSelectionListener
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TypeFaceInitCoroutine(
    private val binding: TypeFaceFontBinding,
    private val gearRef: Ref.IntRef,
    private val fragment: TypeFaceFontDialogFragment
) {
    suspend fun load() {
        delay(100L)
        withContext(Dispatchers.Main) {
            FontGearLoadCoroutine(binding, gearRef, fragment).load()
        }
    }

    class FontGearLoadCoroutine(
        private val binding: TypeFaceFontBinding,
        private val gearRef: Ref.IntRef,
        private val fragment: TypeFaceFontDialogFragment
    ) {
        suspend fun load() {
            var gear = 2
            try {
                // If the read throws, gear stays at its default of 2; the same default applies
                // when the key is absent.
                gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
            } catch (e: Exception) { e.toString() }
            binding.typeFaceView.setSelectedPosition(gear, FontGearSelectListener(gearRef, fragment))
        }

        class FontGearSelectListener(
            private val gearRef: Ref.IntRef,
            private val fragment: TypeFaceFontDialogFragment
        ) : IndexSelectionListener {
            override fun onItemSelected(gear: Int) {
                // Selecting the current gear again does nothing. For example, with gearRef at 2,
                // choosing 4 sets the ref to 4, stores it, and sends a bundle holding 4 under
                // "type_font_gear".
                if (gearRef.element != gear) {
                    gearRef.element = gear
                    try {
                        // A failed write is swallowed, so the fragment result is still sent.
                        MMKV.defaultMMKV().encode("news_content_font_gear", gear)
                    } catch (e: Exception) { e.toString() }
                    val bundle = Bundle()
                    bundle.putInt("type_font_gear", gear)
                    fragment.setFragmentResult("typeface_font_request_key", bundle)
                }
            }
        }
    }
}
