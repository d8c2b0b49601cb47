package app.share

/**
 * Where a share goes: the share dialog's targets (apps, copy link, more), posting in the app, and
 * the image-card dialog's targets (ITEM_IMAGE_*). The share dialog remembers the last one by name.
 */
enum class ShareItemType {
    ITEM_FACEBOOK,
    ITEM_FACEBOOK_GROUPS,
    ITEM_FACEBOOK_MESSENGER,
    ITEM_STORIES,
    ITEM_INSTAGRAM,
    ITEM_WHATSAPP,
    ITEM_TWITTER,
    ITEM_TELEGRAM,
    ITEM_LINE,
    ITEM_REDDIT,
    ITEM_NEXT_DOOR,
    ITEM_TEXT_MESSAGE,
    ITEM_EMAIL,
    ITEM_COPY_LINK,
    ITEM_MORE,
    ITEM_POST,
    POST_IN_APP,
    ITEM_SHARE_IMAGE,
    ITEM_IMAGE_FACEBOOK,
    ITEM_IMAGE_FACEBOOK_MESSENGER,
    ITEM_IMAGE_TWITTER,
    ITEM_IMAGE_TELEGRAM,
    ITEM_IMAGE_MESSAGE,
    ITEM_IMAGE_SAVE,
    ITEM_IMAGE_MORE,
}
