// Adapter for served-library members that app.dispatch3's merged runnable calls under their shrunk names and that are private or protected
// in the libraries (ProcessLifecycleOwner's counters and flags, RadialViewGroup's layout step, CarouselLayoutManager's keyline refresh,
// DefaultTimeBar's scrub end):
// each hands on to the real member by reflection.
package app.dispatch3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager

private fun ownerField(name: String) =
    ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

/** Activities resumed. */
internal val ProcessLifecycleOwner.u: Int
    get() = ownerField("resumedCounter").getInt(this)

/** Activities started. */
internal val ProcessLifecycleOwner.n: Int
    get() = ownerField("startedCounter").getInt(this)

/** Whether ON_PAUSE was sent. */
internal var ProcessLifecycleOwner.v: Boolean
    get() = ownerField("pauseSent").getBoolean(this)
    set(value) = ownerField("pauseSent").setBoolean(this, value)

/** Whether ON_STOP was sent. */
internal var ProcessLifecycleOwner.w: Boolean
    get() = ownerField("stopSent").getBoolean(this)
    set(value) = ownerField("stopSent").setBoolean(this, value)

/** The process lifecycle's registry. */
internal val ProcessLifecycleOwner.y: LifecycleRegistry
    get() = ownerField("registry").get(this) as LifecycleRegistry

/** Moves the registry to the event's state. */
internal fun LifecycleRegistry.f(event: Lifecycle.Event) = handleLifecycleEvent(event)

/** The clock face's deferred layout-parameter update (RadialViewGroup.updateLayoutParams). */
internal fun ConstraintLayout.q() {
    var type: Class<*>? = javaClass
    while (type != null && type.name != "com.google.android.material.timepicker.RadialViewGroup") type = type.superclass
    checkNotNull(type) { "not a RadialViewGroup: $javaClass" }
    type.getDeclaredMethod("updateLayoutParams").apply { isAccessible = true }.invoke(this)
}

/** Recomputes the keylines after the carousel's size changed. */
internal fun CarouselLayoutManager.c1() {
    CarouselLayoutManager::class.java.getDeclaredMethod("refreshKeylineState").apply { isAccessible = true }.invoke(this)
}

/** Ends a scrub of the time bar (DefaultTimeBar.stopScrubbing), cancelled or not. */
internal fun DefaultTimeBar.f(canceled: Boolean) {
    DefaultTimeBar::class.java.getDeclaredMethod("stopScrubbing", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, canceled)
}
