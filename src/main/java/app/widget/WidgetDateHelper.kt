package app.widget

import app.util.DateFormatUtils
import java.util.Date

/** The date line of the news desktop widget (and of its preview in the article page's widget tip). */
object WidgetDateHelper {
    /** Today as the widget shows it, e.g. "Tue, Mar 3". */
    fun currentDate(): String = DateFormatUtils.format("EEE, MMM d", Date())
}
