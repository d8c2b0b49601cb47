package com.telrenia.android.localnews.ui.modifynickname

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.ModifyNickNameBinding
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.dispatch.ActionResult
import app.dispatch4.CallbackDispatcher5
import app.dispatch4.UiEventHandler2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.res2.StringRes
import app.ui.base.BaseBindingActivity
import app.user.NewsApiHolder
import app.user.UserCenter
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The Me tab's nickname page (MeFragment's edit icon, app.callbacks.ClickActionHandler 10): the
 * user's photo and nickname. A tap on the photo picks a new one (app.dispatch4.UiEventHandler2 5
 * launches [pickPhotoLauncher]). The toolbar's save text saves: a newly picked photo is uploaded
 * first and its result goes through app.dispatch4.CallbackDispatcher5 9, which stores it and then
 * has the [Presenter] save the nickname; without a new photo the nickname is saved at once.
 */
class ModifyNickNameActivity : BaseBindingActivity<ViewBinding>() {

    private val presenter = Presenter(this)

    private val loadingDialog by lazy { LoadingDialogFragment() }

    /** The photo picked on this page and not yet uploaded. */
    private var pickedPhoto: Uri? = null

    val pickPhotoLauncher = registerForActivityResult(SelectPicActivity.SinglePicContract()) { (picked, uri) ->
        if (picked && uri != null) {
            pickedPhoto = uri
            (binding as ModifyNickNameBinding).ivAvatar.setImageURI(uri)
        }
    }

    fun getPresenter(): Presenter = presenter

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ModifyNickNameBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        val pageBinding = binding as ModifyNickNameBinding
        val user = UserCenter.getUser()
        pageBinding.nickNameEdit.setText(user?.name.orEmpty())
        // Without a photo the user's default avatar background shows, as on the Me tab.
        if (user != null) pageBinding.ivAvatar.setImageResource(CountFormatter.getAvatarBgRes(user.id))
        if (!user?.photo.isNullOrEmpty()) Glide.with(this).load(user?.photo).into(pageBinding.ivAvatar)
        ViewUtils.setOnClick(pageBinding.ivAvatar, UiEventHandler2(this, 5))
        mToolbarBinding.actionRightTextMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightTextMenu.setText(R.string.App_Un_Favor)
        mToolbarBinding.actionRightTextMenu.setOnClickListener { save() }
    }

    /** Saves the page: the picked photo first (its result then saves the nickname), else the nickname. */
    fun save() {
        val name = (binding as ModifyNickNameBinding).nickNameEdit.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            ViewUtils.showToast(R.string.App_Nickname_No)
            return
        }
        if (!loadingDialog.isDialogShowing()) loadingDialog.showDialog(supportFragmentManager)
        val photo = pickedPhoto
        if (photo == null) {
            presenter.updateNickName(name)
            return
        }
        lifecycleScope.launch {
            val url = uploadPhoto(photo)
            if (url != null) pickedPhoto = null
            CallbackDispatcher5(this@ModifyNickNameActivity, 9).invoke(ActionResult(url != null, url))
        }
    }

    /**
     * Puts the photo in the app's file storage (a token from /api/file/token, the PUT, the
     * success report), then makes it the user's photo; the photo's url, or null when a step fails.
     */
    private suspend fun uploadPhoto(photo: Uri): String? {
        val type = contentResolver.getType(photo) ?: "image/jpeg"
        val bytes = withContext(Dispatchers.IO) {
            runCatching { contentResolver.openInputStream(photo)?.use { it.readBytes() } }.getOrNull()
        } ?: return null
        val name = photo.lastPathSegment?.substringAfterLast('/') ?: "photo"
        val token = NewsApiHolder.collectAll { fetchFileUploadToken(GcsFileTokenReq(name, type)) }.response?.data ?: return null
        val sent = withContext(Dispatchers.IO) {
            runCatching {
                NewsApiHolder.source.uploadFileToStorage(token.uploadUrl, "Bearer ${token.token}", bytes.toRequestBody(type.toMediaType()))
                    .execute().isSuccessful
            }.getOrDefault(false)
        }
        if (!sent) return null
        NewsApiHolder.collectAll { reportFileUploadSuccess(GcsFileSuccessReq(token.fileUrl)) }
        val result = NewsApiHolder.collectAll { updateUserPhoto(hashMapOf("photo" to token.fileUrl)) }
        return if (result.error == null) token.fileUrl else null
    }

    /** The photo could not be put in place: the page stays as it is for another try. */
    fun showUploadError() {
        if (loadingDialog.isDialogShowing()) loadingDialog.dismissAllowingStateLoss()
    }

    /** Saves the nickname on the server and in the stored user, then closes the page. */
    class Presenter(private val activity: ModifyNickNameActivity) {
        fun updateNickName(name: String) {
            activity.lifecycleScope.launch {
                val result = NewsApiHolder.collectAll { updateUserInfo(hashMapOf("name" to name)) }
                activity.showUploadError()
                if (result.error != null) {
                    ViewUtils.showToast(StringRes.App_Common_Action_Fail)
                    return@launch
                }
                UserCenter.getUser()?.let {
                    it.name = name
                    UserCenter.updateUser(it)
                }
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
                activity.finish()
            }
        }
    }
}
