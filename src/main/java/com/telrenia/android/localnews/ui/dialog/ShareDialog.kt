/*
 * Shows a bottom sheet of share targets for one ShareItem and reports which target the user taps.
 * The host sets the show* flags, shareContent and the two callbacks before the view is created.
 * onCreateView builds a ShareDialogBinding from the layout, and onViewCreated fills the preview,
 * switches optional targets on or off and wires the clicks. Every target click goes through
 * onShareItemClicked, which stores the type's name in the default MMKV under
 * "last_share_item_name" and then calls onItemSelectedCallback. On a later opening that stored
 * name is read back, and the target is offered in a separate last-share slot.
 */
package com.telrenia.android.localnews.ui.dialog

import app.dimen.dp
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.ShareDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import app.dimen.click
import app.dimen.ViewUtils
import app.share.ShareItemType
import share.image.DismissCallback
import share.image.NewsShareItem
import share.image.ShareItem

class ShareDialog : BottomSheetDialogFragment() {

    /**
     * These flags are read only in onViewCreated, so setting them after the view is created has no
     * effect on the shown sheet.
     */
    var showLine = false
    var showReddit = false
    var showWhatsapp = false
    var showTelegram = false
    var showNextDoor = false

    /**
     * Receives every target type that is tapped, including types not in shareItems; the dialog
     * does not dismiss itself after calling it.
     */
    var onItemSelectedCallback: ((ShareItemType) -> Unit)? = null
    var onDismissCallback: DismissCallback? = null

    /**
     * Stays null until onCreateView runs, so binding?.run blocks such as hideCardPost do nothing
     * before then.
     */
    var binding: ShareDialogBinding? = null

    /**
     * Only types in this list are remembered as the last share; POST_IN_APP, ITEM_COPY_LINK,
     * ITEM_SHARE_IMAGE and ITEM_MORE are reported but never saved.
     */
    val shareItems =
        listOf(
            ShareItemType.ITEM_FACEBOOK,
            ShareItemType.ITEM_TWITTER,
            ShareItemType.ITEM_FACEBOOK_GROUPS,
            ShareItemType.ITEM_NEXT_DOOR,
            ShareItemType.ITEM_REDDIT,
            ShareItemType.ITEM_STORIES,
            ShareItemType.ITEM_EMAIL,
            ShareItemType.ITEM_TEXT_MESSAGE,
            ShareItemType.ITEM_WHATSAPP,
            ShareItemType.ITEM_TELEGRAM,
            ShareItemType.ITEM_FACEBOOK_MESSENGER,
            ShareItemType.ITEM_INSTAGRAM,
            ShareItemType.ITEM_LINE,
        )

    /**
     * When null, the preview fields keep their layout defaults and the post card is not hidden.
     */
    var shareContent: ShareItem? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root of dialog_share must be a LinearLayout, because the binding call below casts it
        // and would throw otherwise.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, container, false)

        // Every view of the layout is required; a missing one is reported by its resource name.
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional, so their order has to follow ShareDialogBinding's constructor
        // parameters; reordering views of the same type would bind them to the wrong fields
        // without a compile error.
        binding = ShareDialogBinding(
            view as LinearLayout,
            findRequiredView(R.id.action_close),
            findRequiredView(R.id.card_copy_link),
            findRequiredView(R.id.card_post),
            findRequiredView(R.id.card_stories),
            findRequiredView(R.id.item_copy_link),
            findRequiredView(R.id.item_email),
            findRequiredView(R.id.item_facebook),
            findRequiredView(R.id.item_facebook_groups),
            findRequiredView(R.id.item_facebook_messenger),
            findRequiredView(R.id.item_instagram),
            findRequiredView(R.id.item_last_share),
            findRequiredView(R.id.item_line),
            findRequiredView(R.id.item_more),
            findRequiredView(R.id.item_next_door),
            findRequiredView(R.id.item_post),
            findRequiredView(R.id.item_reddit),
            findRequiredView(R.id.item_share_image),
            findRequiredView(R.id.item_stories),
            findRequiredView(R.id.item_telegram),
            findRequiredView(R.id.item_text_message),
            findRequiredView(R.id.item_twitter),
            findRequiredView(R.id.item_whatsapp),
            findRequiredView(R.id.iv_news_cover),
            findRequiredView(R.id.iv_news_source),
            findRequiredView(R.id.tv_news_source),
            findRequiredView(R.id.tv_news_title),
        )

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the fragment's own dismissal handling.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Steps run in a fixed order: preview, post card, optional targets, last-share slot, then
        // click handlers. The last-share step relies on the flags having already set the optional
        // items' visibility.
        binding?.run {
            shareContent?.also {
                it.applyToImageView(ivNewsCover)
                it.bindAvatar(ivNewsSource)
                tvNewsSource.text = it.getUrl()
                tvNewsTitle.text = it.getLabel()
            }
            // The post card is hidden for any content that is not a NewsShareItem, and for a
            // NewsShareItem whose news has isNewsPostDiscuss set.
            shareContent?.also {
                if (it is NewsShareItem) {
                    if (it.news.isNewsPostDiscuss) {
                        hideCardPost()
                    }
                } else {
                    hideCardPost()
                }
            }

            itemLine.visibility = if (showLine) View.VISIBLE else View.GONE
            itemReddit.visibility = if (showReddit) View.VISIBLE else View.GONE
            itemWhatsapp.visibility = if (showWhatsapp) View.VISIBLE else View.GONE
            itemTelegram.visibility = if (showTelegram) View.VISIBLE else View.GONE
            itemNextDoor.visibility = if (showNextDoor) View.VISIBLE else View.GONE

            // A missing key leaves the name empty. If MMKV throws, the empty name is also kept. No
            // enum constant matches an empty or unknown name, so enumValueOf throws, and
            // runCatching turns that into null, which hides the slot.
            val lastShareItemTypeValue = runCatching {
                var lastShareItemTypeName = ""
                try {
                    val savedName = MMKV.defaultMMKV().decodeString("last_share_item_name")
                    if (savedName != null) {
                        lastShareItemTypeName = savedName
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                enumValueOf<ShareItemType>(lastShareItemTypeName)
            }.getOrNull()
            if (lastShareItemTypeValue == null) {
                itemLastShare.visibility = View.GONE
            } else {
                // The last used target is shown up front and its regular item is hidden.
                itemLastShare.visibility = View.VISIBLE
                when (lastShareItemTypeValue) {
                    ShareItemType.ITEM_FACEBOOK -> {
                        itemLastShare.setInfo(itemFacebook)
                        itemFacebook.visibility = View.GONE
                    }
                    ShareItemType.ITEM_TWITTER -> {
                        itemLastShare.setInfo(itemTwitter)
                        itemTwitter.visibility = View.GONE
                    }
                    ShareItemType.ITEM_FACEBOOK_GROUPS -> {
                        itemLastShare.setInfo(itemFacebookGroups)
                        itemFacebookGroups.visibility = View.GONE
                    }
                    // A saved target whose item is switched off is not offered again. For example,
                    // with a saved ITEM_REDDIT and showReddit false, both the slot and the Reddit
                    // item stay hidden. With showReddit true, the slot takes Reddit's info and the
                    // regular Reddit item is hidden.
                    ShareItemType.ITEM_NEXT_DOOR -> {
                        if (showNextDoor) {
                            itemLastShare.setInfo(itemNextDoor)
                            itemNextDoor.visibility = View.GONE
                        } else {
                            itemLastShare.visibility = View.GONE
                        }
                    }
                    ShareItemType.ITEM_REDDIT -> {
                        if (showReddit) {
                            itemLastShare.setInfo(itemReddit)
                            itemReddit.visibility = View.GONE
                        } else {
                            itemLastShare.visibility = View.GONE
                        }
                    }
                    // Here the whole stories card is hidden, not just itemStories.
                    ShareItemType.ITEM_STORIES -> {
                        itemLastShare.setInfo(itemStories)
                        cardStories.visibility = View.GONE
                    }
                    ShareItemType.ITEM_EMAIL -> {
                        itemLastShare.setInfo(itemEmail)
                        itemEmail.visibility = View.GONE
                    }
                    ShareItemType.ITEM_TEXT_MESSAGE -> {
                        itemLastShare.setInfo(itemTextMessage)
                        itemTextMessage.visibility = View.GONE
                    }
                    ShareItemType.ITEM_WHATSAPP -> {
                        if (showWhatsapp) {
                            itemLastShare.setInfo(itemWhatsapp)
                            itemWhatsapp.visibility = View.GONE
                        } else {
                            itemLastShare.visibility = View.GONE
                        }
                    }
                    ShareItemType.ITEM_TELEGRAM -> {
                        if (showTelegram) {
                            itemLastShare.setInfo(itemTelegram)
                            itemTelegram.visibility = View.GONE
                        } else {
                            itemLastShare.visibility = View.GONE
                        }
                    }
                    // Besides hiding its own item, this case sets shareIsShowLine to false on the
                    // text-message item and refreshes it. The Instagram case below does the same
                    // to the Facebook-groups item.
                    ShareItemType.ITEM_FACEBOOK_MESSENGER -> {
                        itemLastShare.setInfo(itemFacebookMessenger)
                        itemFacebookMessenger.visibility = View.GONE
                        itemTextMessage.shareIsShowLine = false
                        itemTextMessage.postRefresh()
                    }
                    ShareItemType.ITEM_INSTAGRAM -> {
                        itemLastShare.setInfo(itemInstagram)
                        itemInstagram.visibility = View.GONE
                        itemFacebookGroups.shareIsShowLine = false
                        itemFacebookGroups.postRefresh()
                    }
                    ShareItemType.ITEM_LINE -> {
                        if (showLine) {
                            itemLastShare.setInfo(itemLine)
                            itemLine.visibility = View.GONE
                        } else {
                            itemLastShare.visibility = View.GONE
                        }
                    }
                    else -> {
                        itemLastShare.visibility = View.GONE
                    }
                }

                // This runs even when a case above has just hidden the slot again, so the flag and
                // click handler are also set on a hidden slot.
                itemLastShare.shareIsShowLine = true
                itemLastShare.postRefresh()

                // Tapping the slot reports the saved type, which stores the same name again.
                itemLastShare.click {
                    onShareItemClicked(lastShareItemTypeValue)
                }
            }

            // Closing through this button goes through the normal dismissal, so onDismissCallback
            // still runs.
            actionClose.click { dismiss() }
            itemPost.click {
                onShareItemClicked(ShareItemType.POST_IN_APP)
            }
            itemCopyLink.click {
                onShareItemClicked(ShareItemType.ITEM_COPY_LINK)
            }
            itemLine.click {
                onShareItemClicked(ShareItemType.ITEM_LINE)
            }
            itemFacebook.click {
                onShareItemClicked(ShareItemType.ITEM_FACEBOOK)
            }
            itemTwitter.click {
                onShareItemClicked(ShareItemType.ITEM_TWITTER)
            }
            itemFacebookGroups.click {
                onShareItemClicked(ShareItemType.ITEM_FACEBOOK_GROUPS)
            }
            itemNextDoor.click {
                onShareItemClicked(ShareItemType.ITEM_NEXT_DOOR)
            }
            itemReddit.click {
                onShareItemClicked(ShareItemType.ITEM_REDDIT)
            }
            itemStories.click {
                onShareItemClicked(ShareItemType.ITEM_STORIES)
            }
            itemEmail.click {
                onShareItemClicked(ShareItemType.ITEM_EMAIL)
            }
            itemTextMessage.click {
                onShareItemClicked(ShareItemType.ITEM_TEXT_MESSAGE)
            }
            itemWhatsapp.click {
                onShareItemClicked(ShareItemType.ITEM_WHATSAPP)
            }
            itemTelegram.click {
                onShareItemClicked(ShareItemType.ITEM_TELEGRAM)
            }
            itemFacebookMessenger.click {
                onShareItemClicked(ShareItemType.ITEM_FACEBOOK_MESSENGER)
            }
            itemInstagram.click {
                onShareItemClicked(ShareItemType.ITEM_INSTAGRAM)
            }
            itemShareImage.click {
                onShareItemClicked(ShareItemType.ITEM_SHARE_IMAGE)
            }
            itemMore.click {
                onShareItemClicked(ShareItemType.ITEM_MORE)
            }
        }
    }

    /**
     * Besides hiding the post card, it gives the copy-link card a 26 dp top margin. The layout
     * params are read, changed and assigned back so the new margin takes effect.
     */
    fun hideCardPost() {
        binding?.run {
            cardPost.visibility = View.GONE

            val copyLinkParams = cardCopyLink.layoutParams as ViewGroup.MarginLayoutParams
            copyLinkParams.topMargin = 26.dp.toInt()
            cardCopyLink.layoutParams = copyLinkParams
        }
    }

    /**
     * The choice is saved before the callback runs, so it is kept even if the callback closes or
     * replaces the dialog. A failure to save is caught and does not stop the callback.
     */
    fun onShareItemClicked(type: ShareItemType) {
        // Types outside shareItems are never written, so they never replace the stored last share.
        if (shareItems.contains(type)) {
            try {
                MMKV.defaultMMKV().encode("last_share_item_name", type.name)
            } catch (e: Exception) {
                e.toString()
            }
        }

        onItemSelectedCallback?.invoke(type)
    }
}
