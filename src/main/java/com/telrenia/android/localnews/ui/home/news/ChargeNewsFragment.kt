/*
 * Shows a news card with a cover image, title and description; a tap on the card calls the parent
 * ChargeNewsListFragment's gotoCharge.
 */
package com.telrenia.android.localnews.ui.home.news

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.FragmentChargeNewsBinding
import app.dimen.ViewUtils

class ChargeNewsFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Checks the cover, description and title views in order and throws, naming the first one
     * missing; the root must be a CardView.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_charge_news, null, false)
        var id = R.id.ivCover
        val ivCover = g_2.e(id, view) as ShapeableImageView?
        if (ivCover != null) {
            id = R.id.tv_desc
            val tvDesc = g_2.e(id, view) as TextView?
            if (tvDesc != null) {
                id = R.id.tv_title
                val tvTitle = g_2.e(id, view) as TextView?
                if (tvTitle != null) {
                    return FragmentChargeNewsBinding(view as CardView, ivCover, tvDesc, tvTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing is set here, so the card keeps the contents from its layout.
     */
    override fun initView() {
    }

    override fun initListener() {
        (binding as FragmentChargeNewsBinding?)?.apply {
            ViewUtils.setOnClick(root) {
                (parentFragment as? ChargeNewsListFragment)?.gotoCharge()
            }
        }
    }
}
