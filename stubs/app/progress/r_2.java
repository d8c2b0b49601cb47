// Stand-in for the Facebook SDK's LoggingBehavior under its shrunk name (Facebook SDK not served): the log channel a Graph request is logged under.
package app.progress;

public enum r_2 {
    APP_EVENTS
}
