package app.res2;

/**
 * Raw resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class RawRes {
    public static int bgm1_1 = 2131820544;
    public static int guide_next_image = 2131820545;
    public static int json_dianzan = 2131820546;
    public static int json_location = 2131820547;
    public static int json_location_night = 2131820548;
}
