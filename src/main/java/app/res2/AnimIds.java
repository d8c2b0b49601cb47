package app.res2;

/**
 * Animation resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class AnimIds {
    public static int scale_anim = 2132082688;
    public static int slide_in_up = 2132082689;
    public static int slide_out_up = 2132082690;
}
