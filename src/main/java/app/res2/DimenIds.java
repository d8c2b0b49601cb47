package app.res2;

/**
 * Dimension resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class DimenIds {
    public static int min_touch_target_size = 2131165184;
}
