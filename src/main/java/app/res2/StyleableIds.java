/*
 * Maps each custom view's styleable name to its array of attr ids, and each attribute to its
 * position in that array, so a view that reads its attributes through that array looks each value
 * up by the index field. An index is valid only for its own array. If an array's order changes,
 * its index fields must be renumbered with it.
 */
package app.res2;

/**
 * Styleable arrays (attr ids in ascending order, as aapt orders them) and each attribute's index
 * in its array. The attr ids are pinned in res/values/public.xml. Non-final like the other holders.
 */
public final class StyleableIds {
    /**
     * With one attr, like_style's index is 0.
     */
    public static int[] LikeShareView = { 2130968591 };
    public static int LikeShareView_like_style = 0;
    /**
     * Indices follow array position: share_image_name (0) reads 2130968599 and share_image_tint
     * (2) reads 2130968601.
     */
    public static int[] ShareItemToImageView = { 2130968599, 2130968600, 2130968601 };
    public static int ShareItemToImageView_share_image_name = 0;
    public static int ShareItemToImageView_share_image_src = 1;
    public static int ShareItemToImageView_share_image_tint = 2;
    /**
     * Four attrs, so the indices run from 0 to 3 in the names' order.
     */
    public static int[] ShareItemView = { 2130968602, 2130968603, 2130968604, 2130968605 };
    public static int ShareItemView_share_is_show_line = 0;
    public static int ShareItemView_share_name = 1;
    public static int ShareItemView_share_src = 2;
    public static int ShareItemView_share_tint = 3;
    /**
     * Fourteen consecutive ids, from 2130968577 to 2130968590, match indices 0 through 13.
     */
    public static int[] TypeFaceFontView = { 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590 };
    public static int TypeFaceFontView_fontBackground = 0;
    public static int TypeFaceFontView_fontFootRuleColor = 1;
    public static int TypeFaceFontView_fontFootRuleSize = 2;
    public static int TypeFaceFontView_fontLargeImageSize = 3;
    public static int TypeFaceFontView_fontProgress = 4;
    public static int TypeFaceFontView_fontReduceImageSize = 5;
    public static int TypeFaceFontView_fontShowStyle = 6;
    public static int TypeFaceFontView_fontSizeNumber = 7;
    public static int TypeFaceFontView_fontThumbColor = 8;
    public static int TypeFaceFontView_fontThumbEnableColor = 9;
    public static int TypeFaceFontView_fontThumbEnableFootColor = 10;
    public static int TypeFaceFontView_fontThumbFootColor = 11;
    public static int TypeFaceFontView_fontThumbShadowColor = 12;
    public static int TypeFaceFontView_fontThumbSize = 13;
    /**
     * The ids are not consecutive (2130968598, then 2130968606), yet the indices still count
     * positions 0, 1 and 2.
     */
    public static int[] VipGuideView = { 2130968598, 2130968606, 2130968607 };
    public static int VipGuideView_open_product_from = 0;
    public static int VipGuideView_top_corner = 1;
    public static int VipGuideView_vip_corner = 2;
    /**
     * Two attrs: vip_setting_desc at 0 and vip_setting_title at 1.
     */
    public static int[] VipNoticeSettingItemView = { 2130968608, 2130968609 };
    public static int VipNoticeSettingItemView_vip_setting_desc = 0;
    public static int VipNoticeSettingItemView_vip_setting_title = 1;
}
