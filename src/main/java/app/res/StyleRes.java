/*
 * Named int values for notification text appearances and compat widget styles, held in static
 * non-final fields that any class can read or reassign.
 */
package app.res;

public final class StyleRes {
    public static int TextAppearance_Compat_Notification_Info = 2131952250;
    public static int TextAppearance_Compat_Notification = 2131952249;
    public static int TextAppearance_Compat_Notification_Line2 = 2131952252;
    public static int TextAppearance_Compat_Notification_Time = 2131952255;

    public static int TextAppearance_Compat_Notification_Title = 2131952257;
    public static int Widget_Compat_NotificationActionContainer = 2131952639;
    public static int Widget_Compat_NotificationActionText = 2131952640;
    public static int Widget_Support_CoordinatorLayout = 2131952949;
}
