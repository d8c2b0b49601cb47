package app.ui.base

/**
 * What was clicked (or happened) in a list item, handed with the view and the item to the list's click callback.
 * The list callbacks dispatch on the ordinal (ListItemClickHandler, FeedItemClickAction, MiscClickAction), so
 * these kinds stand at the ordinals they read: 1 a news row, 7 the follow page, 9 a news' source, 15 a comment
 * (the replies page answers it), 16 a user, 18 a reply's answer, 20 a reply's menu, 24/25 the location card's
 * close and yes, 26 a feed label (a Tag), 27 a trend keyword, 34 a follow, 41 a tag's name (a String),
 * 46 a subject, 56 an editor's choice row; 4 holds CLICK_NEW_LOCAL_TOP (the Local tab's top news), which no list
 * reads by its ordinal.
 */
enum class ClickEvent {
    ACTION_CANDIDATES_VOTES,
    CLICK_NEW,
    ACTION_FOLLOW,
    BannerItem,
    CLICK_NEW_LOCAL_TOP,
    CHANGE_TAG,
    CLICK_ADD_NEWS_DESK_WIDGET_TIP,
    CLICK_GO_TO_FOLLOWING_PAGE,
    CLICK_ALL_OBJ,
    CLICK_SOURCE,
    CLICK_ALL_OBJ_MEDIA,
    CLICK_ALL_SUBJECT,
    CLICK_ALL_UP_NEWS,
    CLICK_AMERICAN_ELECTION,
    CLICK_BANNED_TIP,
    CLICK_COMMENT,
    CLICK_USER,
    CLICK_BOTTOM_LOCATION,
    CLICK_COMMENT_REPLY,
    CLICK_COMMENTS,
    CLICK_COMMENT_MENU,
    CLICK_DISCOVER,
    CLICK_EARTHQUAKE_INFO,
    CLICK_ELECTION_DISCUSS_FACTION,
    FORYOU_LOCATION_CLOSE,
    FORYOU_LOCATION_CLICK,
    CLICK_LABEL,
    CLICK_ITEM,
    CLICK_FACTION_DETAIL,
    CLICK_FOLLOW,
    CLICK_HEADER_WEATHER,
    CLICK_HOME,
    CLICK_HOT_WORDS,
    CLICK_LOCAL_SERVICE,
    DETAIL_CLICK_FOLLOW,
    CLICK_LOCAL_SERVICE_MORE,
    CLICK_MEDIA_HEADER,
    CLICK_MEDIA_SOURCE,
    CLICK_NEWS_CELL,
    CLICK_NEWS_DESK_WIDGET_TIP_MORE,
    CLICK_NEW_LIST_COMMENT,
    FORYOU_TAG_CLICK,
    CLICK_NOTICE_OPEN,
    CLICK_RELATE_AI_NEWS,
    CLICK_SHOW_BLACK_CONTENT,
    CLICK_SUBJECT_DETAIL,
    SUBJECT,
    CLICK_SURROUND_CLICK,
    CLICK_COMMENT_MORE_HINT,
    CLICK_USER_CONTENT_SUBJECT,
    CLICK_WEB_NEWS,
    COMMENT,
    Click,
    DETAIL_CLICK_MEDIA_SOURCE,
    DETAIL_CLICK_NEWS,
    DETAIL_CLICK_ORIGIN_LINK,
    CLICK_EDITOR_CHOICE_RECOMMEND_NEWS,
    DETAIL_CLICK_USER,
    DETAIL_CLICK_VIEW_BIG_IMAGE,
    DETAIL_CLICK_VIEW_BIG_IMAGE_POST,
    DETAIL_SHOW_WEB_LOADED,
    DiscoverMediaSource,
    FIND_MORE,
    IMAGE,
    IMAGE_CLICK_DOWNLOAD_COMPLETE,
    IMAGE_CLICK_DOWNLOAD_LEAVE,
    IMAGE_CLICK_DOWNLOAD_START,
    IMAGE_CLICK_TYPE_CLOSE,
    IMAGE_LOADED,
    IMAGE_LOAD_FAIL,
    ITEM_CLICK,
    LIKE_MEDIA,
    LOAD_CACHE_IMAGE,
    LOAD_CACHE_IMAGE_SPEC,
    LOCAL_CLICK_WEATHER,
    LOCAL_REFRESH_TO_NEW,
    LOCAL_SERVICE,
    LONG_CLICK_MENU,
    MEDIA,
    MEDIA_COMMENT_CLICK,
    MEDIA_VIDEO,
    NOTICE_SWITCH,
    READ,
    REFRESH,
    Show,
    TO_LOCAL_SETTING,
    WEATHER_DETAIL;

    /** Kinds that their senders and readers name in two words: the reader's word is the sender's kind. */
    companion object {
        /** A news row (feed holders), as the Following and weather pages read it. */
        val NEWS_DETAIL_CLICK = CLICK_NEW
        /** A news cell, as the Following page reads it beside a row (the lists read ordinals 1 and 38 together). */
        val NEWS_READ = CLICK_NEWS_CELL
        /** A news' source, as the Following and weather pages read it. */
        val MEDIA_CLICK = CLICK_SOURCE
        /** A followed media's avatar in the Following page's row (MediaSourceClickListener). */
        val MEDIA_REWARD_DETAIL_CLICK = CLICK_MEDIA_SOURCE
        /** That row's discover cell (FollowMediaAdapter). */
        val FIND_FOLLOW = DiscoverMediaSource
        /** The list footer's Manage cities (LocalExpandViewHolder), as the Local feed reads it. */
        val CHANGE_LOCATION = CLICK_BOTTOM_LOCATION
        /** A news row (feed holders), as the Local tab and the category pages read it. */
        val ITEM_VIEW_LAYOUT = CLICK_NEW
        /** A news row, as a followed city's Local page (NorLocalFragment) reads it. */
        val LOCAL_SEE_ALL_NEWS = CLICK_NEW
        /** The Local tab's top news (NewsReadClickListener), as the Local tab reads it. */
        val LOCAL_TOP_NEWS = CLICK_NEW_LOCAL_TOP
    }
}
