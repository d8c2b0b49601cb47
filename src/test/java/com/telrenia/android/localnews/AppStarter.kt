package com.telrenia.android.localnews

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the app on Robolectric as Android does — NewsApplication from
 * the manifest, then the launcher activity, or the activity class or deep link given as
 * -Dstart=… — lets the main looper run until the screen settles, follows the activities it starts
 * (answering the first launch's location guide "No", as a user would), prints the resumed screen and its texts and saves a PNG under target/screenshots/.
 * Not a test: surefire runs it only when named (-Dtest=AppStarter).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class AppStarter {
    companion object {
        /** The server must run before the application starts: its start-up reads the server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            println("stand-in server: " + server.StandInServer.start())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val target = System.getProperty("start").orEmpty().trim()
        val intent = when {
            target.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            target.contains(":") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            else -> Intent().setComponent(ComponentName(app.packageName, target))
        }
        intent.component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            ?: error("no activity of the manifest handles $intent")
        println("start: $intent")

        var controller = launch(intent)
        val seconds = (System.getProperty("start.seconds") ?: "15").toLong()
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: continue
            if (next.component == null) {
                next.component = app.packageManager.resolveActivity(next, 0)?.activityInfo
                    ?.let { ComponentName(it.packageName, it.name) }
            }
            if (next.component?.packageName == app.packageName) {
                println("started: $next")
                controller = launch(next)
                // The first launch's location guide: answered as a user would, "No" (not now); it goes on to MainActivity.
                (controller.get() as? NewGuideLocationActivity)?.binding?.actionNo?.performClick()
            } else {
                println("started outside the app: $next")
            }
        }
        settle()
        val activity = AppConfig.currentActivityRef?.get() ?: controller.get()
        report(activity)
    }

    private fun launch(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs what the main looper has due, then lets time and background threads move on. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        Thread.sleep(100)
        looper.idleFor(java.time.Duration.ofMillis(100))
    }

    private fun report(activity: Activity) {
        println("resumed: ${activity.javaClass.name}")
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("texts on screen:")
        texts.forEach { println("  $it") }
        if (root.width == 0 || root.height == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        val file = File(dir, activity.javaClass.simpleName + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
