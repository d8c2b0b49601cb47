/*
 * Shows an upgrade dialog only when the server's upgrade notice carries one fixed appVersion
 * value. Construction starts a fetch with retry on the IO dispatcher. Its error and success
 * callbacks switch to the main thread, set hideDialog and isShownOnce, and call dialogManager's
 * showNext. The notice is kept in upgradeNotice so that initViews can fill the views when the
 * binding is created after the fetch returns. The success path fills them directly when the
 * binding already exists. initData wires the acknowledge button, and show logs an analytics event
 * before displaying.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.home.CancellationFilter as UpgradeFallbackAction
import app.binding.DialogUpgradedBinding
import app.dimen.Analytics
import app.dimen.DialogManager
import app.dimen.click
import app.dispatch4.ActionHandler
import app.res2.StyleIds
import request.RetryConfig
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.UpgradeNotice
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradedDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    var upgradeNotice: UpgradeNotice? = null
    var dialogManager: DialogManager? = null

    init {
        // Starts true, and each callback path below sets it back to false once the fetch
        // completes.
        isShownOnce = true

        // The fetch is launched from init, so it begins when the fragment object is constructed,
        // before onCreate runs or any view exists.
        lifecycleScope.launch(Dispatchers.IO) {
            NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.checkUpgradeNotice() },
                retryConfig = RetryConfig(true, UpgradeFallbackAction()),
                onError = {
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            hideDialog = true
                            isShownOnce = false
                            dialogManager?.showNext()
                        }
                    }
                },
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        // A null response or missing info hides the dialog but still calls
                        // showNext, so dialogManager moves on.
                        if (it?.info == null) {
                            hideDialog = true
                            isShownOnce = false
                            dialogManager?.showNext()
                        } else {
                            upgradeNotice = it.info
                            val upgradeNotice = upgradeNotice ?: return@withContext
                            // The dialog is only shown when the notice targets this build
                            if ((upgradeNotice.appVersion?.toInt() ?: 0) == 10210000) {
                                // hideDialog false lets the dialog appear when dialogManager
                                // reaches it; the binding fill below only runs if views already
                                // exist, otherwise initViews does it.
                                hideDialog = false
                                isShownOnce = false
                                dialogManager?.showNext()
                                (binding as DialogUpgradedBinding?)?.let { binding ->
                                    binding.updateItems.run {
                                        text = upgradeNotice.content ?: ""
                                        // ScrollingMovementMethod lets the TextView scroll long
                                        // content on its own.
                                        movementMethod = ScrollingMovementMethod.getInstance()
                                    }
                                    binding.versionName.text = upgradeNotice.clientVersion ?: ""
                                }
                            } else {
                                hideDialog = true
                                isShownOnce = false
                                dialogManager?.showNext()
                            }
                        }
                    }
                })
        }
    }

    override fun createBinding(): ViewBinding = DialogUpgradedBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        // Returns without touching views when no notice has arrived yet; in that case the success
        // callback fills them later.
        val upgradeNotice = upgradeNotice ?: return
        if ((upgradeNotice.appVersion?.toInt() ?: 0) == 10210000) {
            (binding as DialogUpgradedBinding?)?.let { binding ->
                binding.updateItems.run {
                    text = upgradeNotice.content ?: ""
                    movementMethod = ScrollingMovementMethod.getInstance()
                }
                binding.versionName.text = upgradeNotice.clientVersion ?: ""
            }
        }
    }

    override fun initData() {
        (binding as DialogUpgradedBinding?)?.let { binding ->
            binding.actionKnow.click(ActionHandler(this, 22))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so the theme is applied here in
        // onCreate.
        setStyle(STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }

    companion object {
        var upgradeShown = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The event is logged on every call, before the base class shows the dialog.
        Analytics.logEvent("Update2_Dialog_Show")
        super.show(manager, tag)
    }
}
