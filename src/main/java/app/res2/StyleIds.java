package app.res2;

/**
 * Style resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class StyleIds {
    public static int BottomSheetDialog = 2131951616;
    public static int DialogTheme = 2131951617;
    public static int DialogThemeStatus = 2131951618;
    public static int popwin_anim_style = 2131951619;
}
