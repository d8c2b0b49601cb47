/*
 * Holds the app's colour resource ids as mutable static ints that callers read whenever they need
 * a colour. The twenty values run up by one, in the names' alphabetical order. A new colour needs
 * an entry in public.xml and a field here with the same id.
 */
package app.res2;

/**
 * Colour resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class ColorIds {
    /**
     * Every election_ colour has a matching election_tag_ one. election_tag_text_red alone has no
     * base partner.
     */
    public static int election_blue = 2131099648;
    public static int election_mx_mc = 2131099649;
    public static int election_mx_morena = 2131099650;
    public static int election_mx_pan = 2131099651;
    public static int election_other = 2131099652;
    public static int election_red = 2131099653;
    public static int election_tag_blue = 2131099654;
    public static int election_tag_mx_mc = 2131099655;
    public static int election_tag_mx_morena = 2131099656;
    public static int election_tag_mx_pan = 2131099657;
    public static int election_tag_other = 2131099658;
    public static int election_tag_red = 2131099659;
    public static int election_tag_text_red = 2131099660;
    public static int image_place_holder = 2131099661;
    public static int reading_rank_color = 2131099662;
    /**
     * The vip_btn_text and vip_text_tip colours each come as a start and end pair.
     */
    public static int vip_btn_text_end = 2131099663;
    public static int vip_btn_text_start = 2131099664;
    public static int vip_text_tip_end = 2131099665;
    public static int vip_text_tip_start = 2131099666;
    public static int white = 2131099667;
}
