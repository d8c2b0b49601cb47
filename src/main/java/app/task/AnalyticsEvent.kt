package app.task

/** The actions that count for a task of the task centre: the task's id on the server and its name in the analytics. */
enum class AnalyticsEvent(val taskId: Int, val taskName: String) {
    LIKE(101, "Like"),
    SHARE(102, "Share"),
    POST(103, "Post"),
    LOGIN(104, "Login"),
    LOCATION_PERMISSION(105, "LocationPermission"),
    NOTICE_PERMISSION(106, "NoticePermission"),
    ALIVE(107, "Alive"),
    WATCH_VIDEO(108, "WatchVideo"),
    DESK_WIDGET(109, "DeskWidget"),
    FSI_PERMISSION(110, "FsiPermission"),
    READ_NEWS(111, "ReadNews"),
}
