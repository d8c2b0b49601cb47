// Stand-in for material's SideSheetBehavior.StateSettlingTracker under its shrunk name (package-private in the served
// library): wraps the real tracker and reaches its members by reflection.
package com.google.android.material.sidesheet

class c_2(private val tracker: Any) {
    private fun field(name: String) = tracker.javaClass.getDeclaredField(name).apply { isAccessible = true }

    /** Whether the settling step is posted. */
    var b: Boolean
        get() = field("isContinueSettlingRunnablePosted").getBoolean(tracker)
        set(value) = field("isContinueSettlingRunnablePosted").setBoolean(tracker, value)

    /** The behaviour the tracker settles. */
    val `this$0`: SideSheetBehavior<*>
        get() = field("this$0").get(tracker) as SideSheetBehavior<*>

    /** The state the sheet settles to. */
    val a: Int
        get() = field("targetState").getInt(tracker)

    /** Goes on settling towards [state]. */
    fun a(state: Int) {
        tracker.javaClass.getDeclaredMethod("continueSettlingToState", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(tracker, state)
    }
}
