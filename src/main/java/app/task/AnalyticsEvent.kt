package app.task

/** The actions that count for a task of the task centre: the task's id on the server (the ids the task centre's rows act on) and its name in the analytics. */
enum class AnalyticsEvent(val taskId: Int, val taskName: String) {
    LIKE(106, "Like"),
    SHARE(103, "Share"),
    POST(104, "Post"),
    LOGIN(4, "Login"),
    LOCATION_PERMISSION(2, "LocationPermission"),
    NOTICE_PERMISSION(1, "NoticePermission"),
    ALIVE(107, "Alive"),
    WATCH_VIDEO(102, "WatchVideo"),
    DESK_WIDGET(3, "DeskWidget"),
    FSI_PERMISSION(110, "FsiPermission"),
    READ_NEWS(101, "ReadNews"),
}
