/*
 * Holds int identifiers for drawables as public static fields of a final class, one field per
 * drawable name, as the class Javadoc says. The class computes nothing and has no methods. Callers
 * read a field such as DrawableIds.ic_share and use the number as the id of the drawable with that
 * name. The fields are not final, so each read returns the value the field holds at that moment.
 * Nothing is set up here beyond the field initializers, which run when the class is initialized,
 * so callers need no particular call order.
 */
package app.res2;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * The fields are static and not final, so they are not constant expressions. Java does not
     * copy their values into calling code at compile time, and a field cannot be used as a switch
     * case label. Code reading DrawableIds.ad2 gets the value held when it reads, which starts as
     * 2131231025. The class declares no constructor, so Java gives it a public no-argument one,
     * but an instance holds no state, and every use goes through the static fields.
     */
    public static int ad2 = 2131231025;
    /**
     * Neighbouring ids are not always consecutive. Here ad2 is 2131231025 and air_quality is
     * 2131231029, a step of 4, so no id can be worked out by adding an offset to another. Each
     * drawable must be read from its own field.
     */
    public static int air_quality = 2131231029;
    public static int alarm_clock2 = 2131231030;
    public static int amazon_card = 2131231031;
    public static int amazon_card_hint = 2131231032;
    public static int amazon_gift = 2131231033;
    public static int argentina = 2131231272;
    public static int arrow1 = 2131231273;
    public static int audio_frequency_background = 2131231274;
    public static int australia = 2131231275;
    public static int authority_notify = 2131231276;
    public static int authority_notify2 = 2131231277;
    /**
     * The bg_ fields run in one block from here to the end of the bg_ names. Their values rise
     * down this stretch but skip numbers: for example, bg_btn_ad is 2131231310 and bg_btn_sub is
     * 2131231312.
     */
    public static int bg_b_discover = 2131231305;
    public static int bg_b_revoke = 2131231306;
    public static int bg_b_revoke_normal = 2131231307;
    public static int bg_b_revoke_pressed = 2131231308;
    public static int bg_blue_ad_btn = 2131231309;
    public static int bg_btn_ad = 2131231310;
    public static int bg_btn_sub = 2131231312;
    public static int bg_btn_sub_small = 2131231313;
    public static int bg_c2_round = 2131231315;
    public static int bg_c3_stroke = 2131231317;
    public static int bg_c5_round = 2131231318;
    public static int bg_comment = 2131231319;
    public static int bg_comment_item = 2131231320;
    public static int bg_cover_editor_choice_title = 2131231321;
    public static int bg_cover_shorts = 2131231322;
    public static int bg_daily_paper = 2131231324;
    public static int bg_dialog_city_item = 2131231325;
    public static int bg_dialog_city_item_normal = 2131231326;
    public static int bg_dialog_city_item_pressed = 2131231327;
    public static int bg_download = 2131231328;
    public static int bg_emoji_group = 2131231329;
    public static int bg_exchange_code = 2131231330;
    public static int bg_gradient_ad = 2131231331;
    public static int bg_gradient_bottom = 2131231332;
    public static int bg_gradient_current_task_ranking_list_bottom = 2131231333;
    public static int bg_gradient_current_task_ranking_list_top = 2131231334;
    public static int bg_gradient_desk_widget = 2131231335;
    public static int bg_gradient_local_service_more = 2131231336;
    public static int bg_gradient_mb_5 = 2131231337;
    public static int bg_gradient_my_points_record = 2131231338;
    public static int bg_gradient_no_ad_time = 2131231339;
    public static int bg_gradient_push = 2131231340;
    public static int bg_gradient_push_2 = 2131231341;
    public static int bg_gradient_push_ac = 2131231342;
    public static int bg_gradient_remove_ad = 2131231343;
    public static int bg_gradient_remove_ad_no_radius = 2131231344;
    public static int bg_gradient_remove_ad_radius = 2131231345;
    public static int bg_gradient_remove_ad_top_radius = 2131231346;
    public static int bg_gradient_reward_top = 2131231347;
    public static int bg_gradient_reward_vip = 2131231348;
    public static int bg_gradient_see_full = 2131231349;
    public static int bg_gradient_sign_in_top = 2131231350;
    public static int bg_gradient_sub_disable = 2131231351;
    public static int bg_gradient_sub_normal = 2131231352;
    public static int bg_gradient_sub_select = 2131231353;
    public static int bg_gradient_sub_short_video = 2131231354;
    public static int bg_gradient_task_radius = 2131231355;
    public static int bg_gradient_video_error = 2131231356;
    public static int bg_gradient_video_guide = 2131231357;
    public static int bg_gradient_video_hot = 2131231358;
    public static int bg_gradient_video_native_ad = 2131231359;
    /**
     * The bg_header_ series is ordered by the characters of its names, not by numeric suffix.
     * After bg_header_1 (2131231360) come bg_header_10 through bg_header_18 (2131231361 to
     * 2131231369), and only then bg_header_2 (2131231370). Code that picks a header by index must
     * map each index to its named field. Computing bg_header_1 plus n would give the wrong
     * drawable, for example 2131231361 for n = 1, which is bg_header_10 rather than bg_header_2.
     */
    public static int bg_header_1 = 2131231360;
    public static int bg_header_10 = 2131231361;
    public static int bg_header_11 = 2131231362;
    public static int bg_header_12 = 2131231363;
    public static int bg_header_13 = 2131231364;
    public static int bg_header_14 = 2131231365;
    public static int bg_header_15 = 2131231366;
    public static int bg_header_16 = 2131231367;
    public static int bg_header_17 = 2131231368;
    public static int bg_header_18 = 2131231369;
    public static int bg_header_2 = 2131231370;
    public static int bg_header_3 = 2131231371;
    public static int bg_header_4 = 2131231372;
    public static int bg_header_5 = 2131231373;
    public static int bg_header_6 = 2131231374;
    public static int bg_header_7 = 2131231375;
    public static int bg_header_8 = 2131231376;
    public static int bg_header_9 = 2131231377;
    public static int bg_image_counter = 2131231378;
    public static int bg_local_top_1 = 2131231379;
    public static int bg_local_top_2 = 2131231380;
    public static int bg_local_top_3 = 2131231381;
    public static int bg_login_facebook = 2131231383;
    public static int bg_login_google = 2131231384;
    public static int bg_luck_number = 2131231385;
    public static int bg_min_desk_widget = 2131231386;
    public static int bg_native_ad_flg = 2131231387;
    public static int bg_native_btn_ad = 2131231388;
    public static int bg_native_paragraph_ad = 2131231389;
    public static int bg_native_video_btn_ad = 2131231390;
    public static int bg_oval_c5 = 2131231392;
    public static int bg_oval_t1 = 2131231393;
    public static int bg_oval_t4_stroke = 2131231394;
    public static int bg_oval_translucent50 = 2131231395;
    public static int bg_oval_white = 2131231396;
    /**
     * Several names here carry sizes and colour-like hex groups in the name itself. Only the id is
     * stored; nothing in this class records a radius or a colour. Renaming a field breaks every
     * caller that names it, because callers bind by field name.
     */
    public static int bg_r14_e5ffffff_stroke_c3 = 2131231397;
    public static int bg_r2_261070ff = 2131231398;
    public static int bg_r2_26fb2626 = 2131231401;
    public static int bg_r2_stroke_c3 = 2131231402;
    public static int bg_r4_stroke_c4 = 2131231403;
    public static int bg_r6_c1_stroke_c4 = 2131231404;
    public static int bg_radius10_black_ripple = 2131231405;
    public static int bg_radius10_c1 = 2131231406;
    public static int bg_radius12_1a000000 = 2131231411;
    public static int bg_radius12_c1 = 2131231412;
    public static int bg_radius12_c1_1 = 2131231419;
    public static int bg_radius12_c1_1_top = 2131231429;
    public static int bg_radius12_c1_top = 2131231434;
    public static int bg_radius12_clean_dialog = 2131231435;
    public static int bg_radius14_cc000000 = 2131231437;
    public static int bg_radius16_ad = 2131231438;
    public static int bg_radius16_c1 = 2131231439;
    public static int bg_radius16_c1_top = 2131231440;
    public static int bg_radius17_c5 = 2131231441;
    public static int bg_radius17_i1_5 = 2131231442;
    public static int bg_radius20_c1 = 2131231443;
    public static int bg_radius20_c1_1 = 2131231444;
    public static int bg_radius20_c1_top = 2131231445;
    public static int bg_radius20_transparent90 = 2131231447;
    public static int bg_radius22_c5 = 2131231448;
    public static int bg_radius22_t1 = 2131231449;
    public static int bg_radius25_c1 = 2131231451;
    public static int bg_radius25_c3 = 2131231452;
    /**
     * The digit in bg_radius26_58697b (2131231453) comes right before bg_radius2_33fd0c0c
     * (2131231454). This matches character order, where the digit 6 sorts before an underscore.
     * The two names differ only in that one character, so a typo between them compiles and quietly
     * selects the other drawable.
     */
    public static int bg_radius26_58697b = 2131231453;
    public static int bg_radius2_33fd0c0c = 2131231454;
    public static int bg_radius2_c3 = 2131231455;
    public static int bg_radius2_c5 = 2131231456;
    public static int bg_radius38_66000000 = 2131231457;
    public static int bg_radius4_1afd0c0c = 2131231458;
    public static int bg_radius4_c1 = 2131231459;
    public static int bg_radius4_c1_1 = 2131231460;
    public static int bg_radius4_c2 = 2131231461;
    public static int bg_radius4_c3_stroke = 2131231463;
    public static int bg_radius4_c3_stroke_ripple = 2131231464;
    public static int bg_radius4_c5 = 2131231465;
    public static int bg_radius4_c5_stroke = 2131231466;
    public static int bg_radius4_left = 2131231467;
    public static int bg_radius4_t4_stroke = 2131231468;
    public static int bg_radius4_transparent50 = 2131231469;
    /**
     * bg_radius50_c5_6 (2131231470) and bg_radius50_c5_stroke (2131231471) are separate ids even
     * though their names share the bg_radius50_c5 prefix. No field is derived from another.
     */
    public static int bg_radius50_c5_6 = 2131231470;
    public static int bg_radius50_c5_stroke = 2131231471;
    public static int bg_radius50_transparent50 = 2131231472;
    public static int bg_radius5_1affffff = 2131231474;
    public static int bg_radius5_c2 = 2131231475;
    public static int bg_radius6_c1_1 = 2131231476;
    public static int bg_radius6_c2 = 2131231477;
    public static int bg_radius6_c4 = 2131231478;
    public static int bg_radius6_transparent90 = 2131231479;
    public static int bg_radius7_33000000 = 2131231480;
    public static int bg_radius7_t3 = 2131231481;
    public static int bg_radius8_c1 = 2131231482;
    public static int bg_radius8_c2 = 2131231483;
    public static int bg_radius8_c5 = 2131231484;
    public static int bg_radius8_c5_6 = 2131231485;
    public static int bg_rate = 2131231486;
    public static int bg_rate_close_round = 2131231487;
    public static int bg_rate_content = 2131231488;
    public static int bg_read_mode_selector = 2131231489;
    public static int bg_reading_master_button = 2131231490;
    public static int bg_reading_master_countdown = 2131231491;
    public static int bg_reading_master_countdown_item = 2131231492;
    public static int bg_reading_master_dialog = 2131231493;
    public static int bg_reading_master_gradient = 2131231494;
    public static int bg_reading_master_status = 2131231495;
    /**
     * bg_red_badge is 2131231513 while the field just above it, bg_reading_master_status, is
     * 2131231495, a jump of 18. Values between them belong to no field in this class.
     */
    public static int bg_red_badge = 2131231513;
    public static int bg_red_badge3 = 2131231514;
    public static int bg_report_custom = 2131231515;
    public static int bg_right_radius6_c2 = 2131231516;
    public static int bg_search_input = 2131231517;
    public static int bg_seek_bar_thumb = 2131231518;
    public static int bg_sub_discount_round = 2131231520;
    public static int bg_sub_discount_video = 2131231521;
    public static int bg_sub_recommend = 2131231522;
    public static int bg_sub_recommend_round = 2131231523;
    public static int bg_tag = 2131231529;
    public static int bg_tag_black_selected = 2131231530;
    public static int bg_tag_c3_stroke = 2131231531;
    public static int bg_task_c2_radius5 = 2131231532;
    public static int bg_task_toast = 2131231533;
    public static int bg_topic_item = 2131231534;
    public static int bg_tts_float = 2131231535;
    public static int bg_tts_float_day = 2131231536;
    public static int bg_tts_float_night = 2131231537;
    public static int bg_video_action = 2131231538;
    public static int bg_video_mask = 2131231539;
    public static int bg_weather_desk_widget = 2131231540;
    public static int bg_white_round = 2131231541;
    public static int big_news_loading = 2131231542;
    public static int big_picture_1 = 2131231543;
    public static int big_picture_2 = 2131231544;
    /**
     * big_picture_selector is 2131231546, skipping 2131231545 after big_picture_2. The next field,
     * block_user, is 2131231711.
     */
    public static int big_picture_selector = 2131231546;
    public static int block_user = 2131231711;
    public static int block_user_cancel = 2131231712;
    public static int bronze_medal = 2131231713;
    public static int button_light = 2131231722;
    public static int button_light2 = 2131231723;
    public static int camera = 2131231724;
    public static int canada = 2131231725;
    public static int check_adopt = 2131231726;
    public static int check_adopt_normal = 2131231727;
    public static int check_adopt_selector = 2131231728;
    public static int chile = 2131231729;
    public static int coins = 2131231732;
    public static int coins_no = 2131231733;
    public static int colombia = 2131231734;
    public static int commerce_no = 2131231758;
    public static int country_adopt = 2131231782;
    public static int country_adopt_normal = 2131231783;
    public static int decline = 2131231809;
    public static int def_ripple = 2131231812;
    public static int default_vertical_thumb = 2131231814;
    public static int default_vertical_track = 2131231815;
    public static int detail_outline_foreground = 2131231821;
    public static int details_loading = 2131231822;
    public static int details_outline_content = 2131231823;
    public static int dialog_fsi_set_your_primary_location = 2131231824;
    public static int dialog_notice_permission_2 = 2131231825;
    public static int dialog_notice_set_your_primary_location = 2131231826;
    public static int discuss_vote = 2131231827;
    public static int drug_offenses = 2131231829;
    public static int earchquake = 2131231830;
    public static int earth_bg = 2131231831;
    public static int earth_dot = 2131231832;
    public static int earth_dot1 = 2131231833;
    public static int edit_profile_camera = 2131231834;
    public static int editor_choice = 2131231835;
    public static int election_subscription_noty_selector = 2131231836;
    public static int email = 2131231837;
    public static int emoji_bell = 2131231838;
    public static int emoji_chat = 2131231839;
    public static int emoji_finger = 2131231840;
    public static int emoji_gft = 2131231841;
    public static int emoji_mail = 2131231842;
    public static int emoji_position = 2131231843;
    public static int emoji_trumpet = 2131231844;
    public static int en_vote_big_banner = 2131231845;
    public static int et_cursor_color = 2131231847;
    public static int exclamation_mark = 2131231848;
    public static int explore_hannels = 2131231928;
    public static int explore_hannels_app_setting = 2131231929;
    public static int expression_happy = 2131231930;
    public static int expression_step_on = 2131231931;
    public static int expression_surprise = 2131231932;
    public static int expression_sweat = 2131231933;
    public static int expression_thumbs = 2131231934;
    public static int facebook_groups = 2131231935;
    public static int facebook_messenger = 2131231936;
    public static int false_me = 2131231937;
    public static int false_news = 2131231938;
    public static int file_copy = 2131231939;
    public static int file_copy_line = 2131231940;
    public static int fire1 = 2131231941;
    public static int fire2 = 2131231942;
    public static int fire3 = 2131231943;
    public static int gift = 2131231944;
    public static int give_feedback = 2131231945;
    public static int gold_medal = 2131231949;
    public static int google_trends = 2131231950;
    public static int guyana = 2131231953;
    public static int hear_background = 2131231954;
    public static int history = 2131231955;
    public static int home_ads = 2131231956;
    public static int home_ads2 = 2131231957;
    public static int home_posts = 2131231965;
    public static int home_posts2 = 2131231966;
    public static int how_to_download = 2131231967;
    public static int ic_add_wifi = 2131231969;
    public static int ic_alcohol_violations = 2131231970;
    public static int ic_assault = 2131231975;
    public static int ic_audio_frequency = 2131231977;
    public static int ic_audio_frequency_list = 2131231978;
    public static int ic_browse_mode = 2131231979;
    public static int ic_burglary = 2131231981;
    public static int ic_child_abuse = 2131231989;
    public static int ic_closed_black = 2131231993;
    public static int ic_comment_on = 2131231994;
    public static int ic_comment_on_hot = 2131231995;
    public static int ic_comment_write = 2131231997;
    public static int ic_crime_others = 2131231998;
    public static int ic_cyber_crimes = 2131231999;
    public static int ic_details_play = 2131232000;
    public static int ic_details_suspend = 2131232001;
    public static int ic_disorderly_conduct = 2131232003;
    public static int ic_domestic_violen = 2131232004;
    public static int ic_drug_offenses = 2131232006;
    public static int ic_elder_abuse = 2131232007;
    public static int ic_environmental_crimes = 2131232008;
    public static int ic_fabulous_normal = 2131232009;
    public static int ic_fabulous_selector = 2131232010;
    public static int ic_facebook = 2131232011;
    public static int ic_fake_news = 2131232012;
    public static int ic_find_selector = 2131232013;
    public static int ic_fire_arson = 2131232014;
    public static int ic_fraud = 2131232015;
    public static int ic_gambling = 2131232016;
    public static int ic_google = 2131232017;
    public static int ic_group = 2131232019;
    public static int ic_hand = 2131232020;
    public static int ic_home_post_selector = 2131232022;
    public static int ic_home_selector = 2131232023;
    public static int ic_homicide = 2131232024;
    public static int ic_hot_push = 2131232026;
    public static int ic_human_traffickir = 2131232027;
    public static int ic_incidents = 2131232028;
    public static int ic_kidnapping = 2131232031;
    public static int ic_launcher_foreground_es = 2131232032;
    public static int ic_line_more = 2131232034;
    public static int ic_list_hot = 2131232035;
    public static int ic_location_colourful = 2131232037;
    public static int ic_location_guide_arrow = 2131232038;
    public static int ic_location_selector = 2131232039;
    public static int ic_logo = 2131232040;
    public static int ic_logo_round = 2131232041;
    public static int ic_map = 2131232046;
    public static int ic_me_selector = 2131232047;
    public static int ic_news_launcher_foreground = 2131232054;
    public static int ic_newspaper = 2131232055;
    public static int ic_no_network = 2131232056;
    public static int ic_non_criminal = 2131232057;
    public static int ic_not_interested = 2131232058;
    public static int ic_notice = 2131232059;
    public static int ic_notice_launcher = 2131232060;
    public static int ic_play = 2131232064;
    public static int ic_polygon = 2131232065;
    public static int ic_prostitution = 2131232066;
    public static int ic_reposition = 2131232069;
    public static int ic_robbery = 2131232070;
    public static int ic_rubbish_wire = 2131232071;
    public static int ic_safe_map = 2131232072;
    public static int ic_sex_crimes = 2131232074;
    public static int ic_shape_discovery_1 = 2131232075;
    public static int ic_shape_discovery_2 = 2131232076;
    public static int ic_share = 2131232077;
    public static int ic_stalking = 2131232078;
    public static int ic_terrorism = 2131232080;
    public static int ic_theft = 2131232081;
    public static int ic_traffic = 2131232083;
    public static int ic_union = 2131232085;
    public static int ic_upgrade = 2131232086;
    public static int ic_vandalism = 2131232087;
    public static int ic_video_selector = 2131232088;
    public static int ic_warn = 2131232090;
    public static int ic_weapons_offenses = 2131232092;
    public static int icon_about = 2131232093;
    public static int icon_add_face = 2131232094;
    public static int icon_app_widget_step_intro_1 = 2131232095;
    public static int icon_app_widget_step_intro_2 = 2131232096;
    public static int icon_app_widget_step_intro_3 = 2131232097;
    public static int icon_app_widget_step_intro_4 = 2131232098;
    public static int icon_bg_c5 = 2131232102;
    public static int icon_big_safety_map_desk_widget = 2131232103;
    public static int icon_big_trends_desk_widget = 2131232104;
    public static int icon_browser = 2131232105;
    public static int icon_browser_app_setting = 2131232106;
    public static int icon_close = 2131232108;
    public static int icon_close_tag = 2131232109;
    public static int icon_collection = 2131232110;
    public static int icon_collection_line = 2131232111;
    public static int icon_confirm = 2131232112;
    public static int icon_coupon2 = 2131232113;
    public static int icon_day = 2131232114;
    public static int icon_develop = 2131232115;
    public static int icon_develop2 = 2131232116;
    public static int icon_download = 2131232117;
    public static int icon_drop_down = 2131232118;
    public static int icon_find = 2131232119;
    public static int icon_find_app_setting = 2131232120;
    public static int icon_follow_add = 2131232124;
    public static int icon_follow_determine = 2131232125;
    public static int icon_forward = 2131232126;
    public static int icon_home = 2131232127;
    public static int icon_home2 = 2131232128;
    public static int icon_home_i = 2131232129;
    public static int icon_hot = 2131232130;
    public static int icon_hot1 = 2131232131;
    public static int icon_hot2 = 2131232132;
    /**
     * icon_hot, icon_hot1, icon_hot2 and icon_hot3 hold four distinct ids, 2131232130 to
     * 2131232133. The bare name is not an alias for the one numbered 1.
     */
    public static int icon_hot3 = 2131232133;
    public static int icon_label = 2131232134;
    public static int icon_line_add = 2131232135;
    public static int icon_line_arrow_down = 2131232136;
    public static int icon_line_arrow_lower_small = 2131232139;
    public static int icon_line_arrow_upper = 2131232144;
    public static int icon_line_arrow_upper_small = 2131232145;
    public static int icon_line_determine = 2131232146;
    public static int icon_line_list = 2131232147;
    public static int icon_line_lock = 2131232148;
    public static int icon_line_lock_no = 2131232149;
    public static int icon_line_rooms = 2131232150;
    public static int icon_line_rooms_app_setting = 2131232151;
    public static int icon_line_set = 2131232152;
    public static int icon_line_share_style = 2131232154;
    public static int icon_line_sign_out = 2131232155;
    /**
     * icon_location3 (2131232158) and icon_location_3 (2131232159) differ only by an underscore
     * but are separate fields with separate values. Swapping one for the other compiles without
     * error and shows a different drawable.
     */
    public static int icon_location = 2131232156;
    public static int icon_location2 = 2131232157;
    public static int icon_location3 = 2131232158;
    public static int icon_location_3 = 2131232159;
    public static int icon_location_app_setting = 2131232160;
    public static int icon_location_extreme_push = 2131232161;
    public static int icon_location_hollow = 2131232162;
    public static int icon_location_hollow2 = 2131232163;
    public static int icon_location_home = 2131232164;
    public static int icon_location_home2 = 2131232165;
    public static int icon_location_no = 2131232166;
    public static int icon_long_news_desk_widget = 2131232167;
    public static int icon_long_weather_desk_widget = 2131232168;
    /**
     * icon_me is 2131232169 and icon_me2 is 2131232171. 2131232170 is not held by any field here,
     * so stepping by one from icon_me does not reach icon_me2.
     */
    public static int icon_me = 2131232169;
    public static int icon_me2 = 2131232171;
    public static int icon_min_news_desk_widget = 2131232178;
    public static int icon_min_safety_map_desk_widget = 2131232179;
    public static int icon_min_trends_desk_widget = 2131232180;
    public static int icon_min_weather_desk_widget = 2131232181;
    public static int icon_more = 2131232182;
    public static int icon_news_detail_home = 2131232183;
    public static int icon_notice = 2131232184;
    public static int icon_notice2 = 2131232185;
    public static int icon_notice3 = 2131232186;
    public static int icon_picture_loading = 2131232187;
    public static int icon_picture_loading_20 = 2131232188;
    public static int icon_picture_loading_fail = 2131232189;
    public static int icon_picture_loading_small = 2131232190;
    public static int icon_picture_user_content_share = 2131232191;
    public static int icon_picture_watermark = 2131232192;
    public static int icon_play = 2131232193;
    public static int icon_post = 2131232194;
    public static int icon_preference = 2131232195;
    public static int icon_preference_app_setting = 2131232196;
    public static int icon_recovery = 2131232197;
    public static int icon_refresh = 2131232198;
    public static int icon_report = 2131232199;
    public static int icon_revoke = 2131232200;
    public static int icon_risk = 2131232201;
    public static int icon_rubbish_wire = 2131232202;
    public static int icon_search = 2131232203;
    public static int icon_sleep = 2131232205;
    public static int icon_stars = 2131232206;
    public static int icon_typeface_enlarge = 2131232207;
    public static int icon_typeface_reduce = 2131232208;
    public static int icon_typeface_size = 2131232209;
    public static int icon_video = 2131232210;
    public static int icon_write = 2131232211;
    public static int image_loading = 2131232212;
    public static int indicator_arrow_right = 2131232214;
    public static int indicator_arrow_up = 2131232215;
    public static int instagram = 2131232216;
    public static int language_style = 2131232217;
    public static int lesson_3 = 2131232218;
    public static int lesson_3_finger = 2131232219;
    public static int lesson_6 = 2131232220;
    public static int line = 2131232221;
    public static int link = 2131232222;
    public static int list_hot_no = 2131232223;
    public static int location_colourful = 2131232224;
    public static int lottery = 2131232227;
    public static int lower_triangle = 2131232228;
    public static int main_noticie = 2131232240;
    public static int menu_icon_bg = 2131232251;
    public static int menu_icon_bg_c2 = 2131232252;
    public static int menu_icon_bg_c7 = 2131232253;
    public static int mexico = 2131232254;
    public static int mexico_share_vote = 2131232255;
    public static int mexico_share_vote_big = 2131232256;
    public static int mexico_vote_notify = 2131232257;
    public static int mx_candidate_personal_background = 2131232297;
    public static int mx_vote = 2131232298;
    public static int network_mistake = 2131232300;
    public static int new_zealand = 2131232301;
    public static int newbie_fire = 2131232302;
    public static int newstoday_calendar = 2131232303;
    public static int nextdoor = 2131232304;
    public static int no_change = 2131232305;
    public static int no_fabulous = 2131232306;
    public static int no_fabulous1 = 2131232307;
    public static int no_news = 2131232308;
    public static int no_noticie = 2131232309;
    /**
     * no_picture_1, no_picture_2 and no_picture_selector are three independent ids, 2131232310,
     * 2131232311 and 2131232312. Choosing between them is left to the caller.
     */
    public static int no_picture_1 = 2131232310;
    public static int no_picture_2 = 2131232311;
    public static int no_picture_selector = 2131232312;
    public static int no_posts = 2131232313;
    public static int no_video = 2131232314;
    public static int no_video_red = 2131232315;
    public static int notice_fabulous2 = 2131232316;
    public static int notice_forward2 = 2131232317;
    public static int notice_icon_collection = 2131232318;
    public static int notice_icon_more = 2131232319;
    public static int notice_noticie2 = 2131232320;
    public static int noticie = 2131232321;
    public static int notification_news = 2131232330;
    public static int notification_permission_background = 2131232332;
    /**
     * others is 2131232339, and the pb_election_candidate_ fields start at 2131232340 right after
     * it. Those fields are plain ints like the rest; nothing here groups them.
     */
    public static int others = 2131232339;
    public static int pb_election_candidate_democrat = 2131232340;
    public static int pb_election_candidate_mc = 2131232341;
    public static int pb_election_candidate_morena = 2131232342;
    public static int pb_election_candidate_pan = 2131232343;
    public static int pb_election_candidate_republic = 2131232344;
    public static int peru = 2131232345;
    public static int play2 = 2131232347;
    public static int polygon1 = 2131232348;
    public static int posting_no_image = 2131232349;
    public static int preservation = 2131232351;
    public static int progress_bar = 2131232352;
    public static int property = 2131232353;
    public static int push_def_background = 2131232354;
    public static int push_def_img = 2131232355;
    public static int push_def_img_50 = 2131232356;
    public static int push_evening_news = 2131232357;
    public static int push_ic_traffic = 2131232358;
    public static int push_icon_report = 2131232359;
    public static int push_loading_background = 2131232360;
    public static int push_morning_paper = 2131232361;
    public static int push_today_in_history = 2131232362;
    public static int quick_briefing_background = 2131232363;
    public static int ranking_color = 2131232364;
    public static int ranking_color_icon = 2131232365;
    public static int ranking_gold = 2131232367;
    public static int ranking_other = 2131232368;
    public static int read_adopt = 2131232369;
    public static int record_progress = 2131232387;
    public static int reddit = 2131232388;
    public static int resident_notification_news_loading = 2131232389;
    public static int resource_false = 2131232390;
    public static int reward_amazon = 2131232391;
    public static int reward_card_hint = 2131232392;
    public static int reward_gift = 2131232393;
    public static int ripple_c1 = 2131232394;
    public static int ripple_c1_1 = 2131232395;
    public static int ripple_c1_bottom_radius = 2131232396;
    public static int ripple_c2 = 2131232397;
    public static int ripple_dialog_menu = 2131232398;
    public static int ripple_image_view = 2131232399;
    public static int ripple_oval_c5 = 2131232400;
    public static int ripple_oval_e6ffffff = 2131232401;
    public static int ripple_radius2_c2 = 2131232405;
    public static int ripple_radius6_c2 = 2131232406;
    public static int ripple_t1 = 2131232408;
    public static int ripple_transparent_mask = 2131232409;
    public static int rise = 2131232410;
    public static int scrollbar_thumb_vertical = 2131232412;
    public static int scrollbar_track_vertical = 2131232413;
    public static int seek_bar_large_style = 2131232414;
    public static int seek_bar_small_style = 2131232415;
    public static int seek_bar_style = 2131232416;
    public static int seekbar_progress_drawable = 2131232417;
    public static int sel_common_search = 2131232418;
    public static int sel_media_detail_follow_bg = 2131232419;
    public static int sel_media_detail_follow_icon = 2131232420;
    public static int sel_search_history_del = 2131232421;
    public static int select_pic_tip_bg = 2131232422;
    public static int selector_tab = 2131232423;
    public static int set_your_primary_location = 2131232424;
    public static int shadow_shape_dialog = 2131232425;
    public static int shadow_shape_local_top_bottom = 2131232426;
    public static int shape_interest_ring = 2131232427;
    public static int shape_search_cursor = 2131232428;
    public static int share_activity_img = 2131232429;
    public static int share_picture = 2131232430;
    public static int short_cut = 2131232431;
    public static int shortcut_foryou = 2131232432;
    public static int shortcut_hot = 2131232434;
    public static int shortcut_localnews = 2131232435;
    public static int shortcut_shorts = 2131232437;
    public static int silver_medal = 2131232451;
    public static int singapore = 2131232452;
    public static int slash_1 = 2131232453;
    public static int small_election_share = 2131232454;
    public static int small_news_loading = 2131232455;
    public static int small_news_loading_fail = 2131232473;
    public static int small_news_loading_foryou_top = 2131232474;
    public static int small_news_user_content = 2131232476;
    public static int splash_background = 2131232478;
    public static int splash_progress = 2131232479;
    public static int splash_screen_logo = 2131232480;
    public static int statistical_reports = 2131232483;
    public static int telegram = 2131232484;
    public static int text_message = 2131232486;
    public static int thumb_large_dot = 2131232487;
    public static int thumb_normal_dot = 2131232488;
    /**
     * thumb_off_vip, thumb_on_vip and thumb_selector_vip are 2131232490, 2131232492 and
     * 2131232494, two apart each. The matching track_ fields below are 2131232555, 2131232558 and
     * 2131232561, three apart each. A thumb id and a track id are never interchangeable, even
     * where their suffixes match.
     */
    public static int thumb_off_vip = 2131232490;
    public static int thumb_on_vip = 2131232492;
    public static int thumb_selector_vip = 2131232494;
    public static int thumb_small_dot = 2131232495;
    public static int timely = 2131232496;
    public static int timewithgod_evious_song = 2131232497;
    public static int timewithgod_icon_close = 2131232498;
    public static int timewithgod_icon_close_wide = 2131232499;
    public static int timewithgod_next_song = 2131232500;
    public static int timewithgod_tab_plan = 2131232501;
    public static int title_page_background = 2131232502;
    public static int today_in_history = 2131232503;
    public static int top_brand = 2131232506;
    public static int top_star = 2131232507;
    public static int top_star1 = 2131232508;
    /**
     * Between track_selector_vip (2131232561) and traffic (2131232562) the step is 1. From traffic
     * to the next field, twitter (2131232652), the step is 90, so gap sizes vary across the list.
     */
    public static int track_off_vip = 2131232555;
    public static int track_on_vip = 2131232558;
    public static int track_selector_vip = 2131232561;
    public static int traffic = 2131232562;
    public static int twitter = 2131232652;
    public static int united_states = 2131232653;
    public static int upgrade_screen_background = 2131232654;
    public static int url_progress = 2131232655;
    public static int uruguay = 2131232656;
    public static int us_candidate_personal_background = 2131232657;
    public static int us_vote = 2131232658;
    public static int venezuela = 2131232660;
    public static int video1 = 2131232661;
    public static int video2 = 2131232662;
    public static int vip2 = 2131232664;
    public static int vip_background = 2131232665;
    public static int vip_card_video = 2131232666;
    public static int vip_no = 2131232667;
    public static int vip_not_opened = 2131232668;
    public static int vip_not_opened2 = 2131232669;
    public static int vip_not_opened2_1 = 2131232670;
    public static int vip_remove_ads = 2131232671;
    public static int vote_notify = 2131232672;
    /**
     * weather_4 is 2131232673, and the next field is 2131232708, a step of 35.
     */
    public static int weather_4 = 2131232673;
    public static int whatsapp = 2131232708;
    public static int wing1 = 2131232709;
    public static int wing1_gradient = 2131232710;
    public static int wing2 = 2131232711;
    /**
     * The largest value in the class is wing2_gradient at 2131232712. It stays below the int
     * maximum 2147483647 by 16250935, so every id here fits in an int without overflow, and all of
     * them are positive.
     */
    public static int wing2_gradient = 2131232712;

}
