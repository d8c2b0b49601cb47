/*
 * Static int resource ids for strings, read by field name; they are public and not final, so an
 * assignment elsewhere changes what later readers get.
 */
package res.ids;

public final class StringIds {
    public static int app_name = 2131888133;
    public static int dummy_button = 2131888253;
    public static int dummy_content = 2131888254;
    public static int status_bar_notification_info_overflow = 2131888500;
    public static int title_activity_inner_web_view = 2131888502;
    public static int tp_ad = 2131888503;
    /**
     * tp_close_video and tp_close_video1 are separate ids with adjacent values; neither can stand
     * in for the other.
     */
    public static int tp_close_video = 2131888504;
    public static int tp_close_video1 = 2131888505;
    public static int tp_conduct_cta = 2131888506;
    public static int tp_install = 2131888507;
    public static int tp_keep_play = 2131888508;
    public static int tp_lost_reward = 2131888509;
    public static int tp_pop_advertiser = 2131888510;
    public static int tp_pop_copy = 2131888511;
    public static int tp_skip = 2131888512;
}
