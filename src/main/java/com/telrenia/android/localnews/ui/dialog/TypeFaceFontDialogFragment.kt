/*
 * Shows a font picker dialog whose content is filled in off the main thread. createBinding builds
 * TypeFaceFontBinding. initViews starts a coroutine that runs TypeFaceInitCoroutine on
 * Dispatchers.IO, and initData lets a tap on the outer area close the dialog. The binding and the
 * selectId box are handed to that loader, so it works on the same views this fragment shows.
 */
package com.telrenia.android.localnews.ui.dialog

import kotlinx.coroutines.Dispatchers
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.TypeFaceFontBinding
import app.callbacks.TypeFaceInitCoroutine
import app.dimen.ViewUtils
import app.res2.LayoutIds
import app.res2.ViewIds
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.widget.TypeFaceFontView
import coroutines.CoroutineLauncher
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding

class TypeFaceFontDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_type_face_font, null, false)
        // Every required child must be present; the first missing one is reported by name
        var missingId = ViewIds.body_outside
        // Each lookup stores its id in missingId before searching. A null result leaves run with
        // that id set, and the throw names it. dialog_body and font_title are only checked for
        // presence.
        run {
            val bodyOutside = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.dialog_body
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = ViewIds.font_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.type_face_view
            val typeFaceView = ViewBindings.findChildViewById<TypeFaceFontView>(view, missingId) ?: return@run
            return TypeFaceFontBinding(view as ConstraintLayout, bodyOutside, typeFaceView)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // A mutable int box starting at -1. It is passed by reference, so TypeFaceInitCoroutine
        // can read and change the same value.
        val selectId = Ref.IntRef()
        selectId.element = -1
        (binding as TypeFaceFontBinding?)?.let { dataBinding ->
            activity?.let {
                // Launched in the activity's lifecycleScope rather than the fragment's. With no
                // activity or no binding, nothing is loaded.
                CoroutineLauncher.launch(
                    it.lifecycleScope,
                    Dispatchers.IO,
                    null,
                    { TypeFaceInitCoroutine(dataBinding, selectId, this@TypeFaceFontDialogFragment).load() },
                    2
                )
            }
        }
    }

    override fun initData() {
        (binding as TypeFaceFontBinding?)?.run {
            ViewUtils.setOnClick(bodyOutside) {
                dismiss()
            }
        }
    }
}
