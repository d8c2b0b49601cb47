/*
 * Static int resource ids for drawables, looked up by field name; the numbers are opaque ids, not
 * sizes or positions. The fields are public and not final, so any code can reassign them at run
 * time.
 */
package res.ids;

public final class DrawableIds {
    /**
     * Values are distinct but not contiguous, so an id must not be derived by adding an offset to
     * another id.
     */
    public static int core_icon_close = 2131231779;
    public static int core_loading = 2131231780;
    /**
     * The notification_ ids form one ascending run, with a gap after notification_icon_background.
     */
    public static int notification_action_background = 2131232322;
    public static int notification_bg = 2131232323;
    public static int notification_bg_low = 2131232324;
    public static int notification_bg_low_normal = 2131232325;
    public static int notification_bg_low_pressed = 2131232326;
    public static int notification_bg_normal = 2131232327;
    public static int notification_bg_normal_pressed = 2131232328;
    public static int notification_icon_background = 2131232329;
    public static int notification_template_icon_bg = 2131232333;
    public static int notification_template_icon_low_bg = 2131232334;
    public static int notification_tile_bg = 2131232335;
    public static int notify_panel_notification_icon_bg = 2131232336;
    /**
     * The tp_ ids start here; tp_pop_advertiser and tp_pop_copy share names with StringIds fields
     * but hold different values, so the class has to match the resource type asked for.
     */
    public static int tp_adx_close_bg = 2131232510;
    public static int tp_adx_close_n = 2131232511;
    public static int tp_adx_close_p = 2131232512;
    public static int tp_icon = 2131232520;
    public static int tp_img_cover = 2131232521;
    public static int tp_img_detail_close = 2131232522;
    public static int tp_inner_ad_pop_close = 2131232523;
    public static int tp_inner_ad_privacy = 2131232524;
    public static int tp_inner_ad_tips = 2131232525;
    public static int tp_inner_bg_ad_tag = 2131232526;
    public static int tp_inner_bg_app_detail = 2131232527;
    public static int tp_inner_bg_bottom_clickbtn = 2131232528;
    public static int tp_inner_bg_bottom_skip = 2131232529;
    public static int tp_inner_bg_btn_close = 2131232530;
    public static int tp_inner_bg_btn_get = 2131232531;
    public static int tp_inner_bg_conduct = 2131232532;
    public static int tp_inner_bg_countdown = 2131232533;
    public static int tp_inner_bg_fullscreen_countdown = 2131232534;
    public static int tp_inner_btn_bg_pressed = 2131232535;
    public static int tp_inner_btn_close_pressed = 2131232536;
    public static int tp_inner_btn_skip_pressed = 2131232537;
    public static int tp_inner_clearing_more = 2131232538;
    public static int tp_inner_cover_close = 2131232539;
    public static int tp_inner_endcard2_skip = 2131232540;
    public static int tp_inner_interstitial_splash_skip = 2131232541;
    public static int tp_inner_popup_bg = 2131232542;
    public static int tp_inner_round_more = 2131232543;
    public static int tp_inner_ttd_black = 2131232544;
    public static int tp_inner_ttd_gray = 2131232545;
    public static int tp_inner_video_ad_tag = 2131232546;
    public static int tp_inner_video_mute = 2131232547;
    public static int tp_inner_video_no_mute = 2131232548;
    public static int tp_inner_video_skip = 2131232549;
    /**
     * Values jump past the one after tp_inner_video_skip here, so even neighbouring fields are not
     * always one apart.
     */
    public static int tp_pop_advertiser = 2131232552;
    public static int tp_pop_copy = 2131232553;
}
