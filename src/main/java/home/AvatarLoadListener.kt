package home

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding

/**
 * The Me tab's avatar: a loaded photo shows as a circle over the letter, which is cleared; without
 * a photo the letter [nameLabel] shows. Nothing happens once the fragment's view is gone.
 */
class AvatarLoadListener(
    private val fragment: MeFragment,
    private val binding: FragmentMeBinding,
    private val nameLabel: String,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (fragment.binding !== binding) return
        if (bitmap != null) {
            binding.appIcon.setImageDrawable(
                RoundedBitmapDrawableFactory.create(binding.appIcon.resources, bitmap).apply { isCircular = true }
            )
            binding.tvHeader.text = ""
        } else {
            binding.appIcon.setImageResource(0)
            binding.tvHeader.text = nameLabel
        }
    }
}
