package res;

/**
 * Ids shared by the list screens, non-final like the other holders: the list divider colour
 * (colour i_line) and the list layout (base_list, BaseListBinding's). Pinned in res/values/public.xml.
 */
public final class CommonRes {
    public static int dividerColor = 2131099685;
    public static int listLayout = 2131558401;
}
