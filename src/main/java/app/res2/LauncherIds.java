package app.res2;

/**
 * Launcher icon (mipmap) resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
public final class LauncherIds {
    public static int ic_news_launcher_round = 2131689472;
}
