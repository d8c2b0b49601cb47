package app.popup

/**
 * The entries of the app's toolbar and item menus. Some menus hand their caller an entry's
 * ordinal, which the article page reads as 1 font size, 3 share, 4 bookmark, 6 report and 15 the
 * author's page, and the notices' menu as 11 notification settings and 12 clean, so those entries keep these places.
 */
enum class MenuAction {
    MENU_DAY_NIGHT,
    MENU_FONT_SIZE,
    MENU_BROWSER,
    MENU_SHARE,
    MENU_BOOK_MARK,
    MENU_ADD_POST,
    MENU_REPORT,
    MENU_STORY_FILL_DISPLAY,
    MENU_STORY_FIT_DISPLAY,
    MENU_STORY_REFRESH,
    MENU_REPORT_USER,
    MENU_NEWS_NOTIFICATION,
    MENU_NEWS_NOTIFICATION_CLEAN,
    MENU_WEATHER_FAHRENHEIT,
    MENU_WEATHER_CENTIGRADE,
    MENU_MEDIA,
    MENU_BLOCK_USER,
    MENU_LANG_1,
    MENU_LANG_2,
    BLOCK,
    REPORT
}
