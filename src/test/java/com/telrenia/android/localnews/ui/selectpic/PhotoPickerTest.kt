package com.telrenia.android.localnews.ui.selectpic

import com.telrenia.android.localnews.OnScreen
import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.ContentValues
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.NewsApplication
import app.user.ApiClient
import app.user.NewsApiHolder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The post screen's photo picker as the post screen opens it (PicListContract with the pictures the
 * post holds and "original size" on): "Post" hands the pictures back, and the original-size switch
 * goes back with them.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    @Before
    fun client() {
        StandInServer.start()
        // A new client is made for each test's application and replaces whatever apiService held
        // before.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        // INIT_FLAG is set back to false after every test, so the next test never starts with it
        // true.
        NewsApplication.INIT_FLAG = false
    }

    /** The phone's gallery holds [count] photos. */
    private fun gallery(count: Int) {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        repeat(count) { n ->
            val photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                // Files are named photo0.png, photo1.png and so on, one for each n from 0 to count
                // - 1.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "photo$n.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            })!!
            // Each file gets a real 1200×900 RGB image encoded as PNG, so the grid can decode it.
            // The !! fails the test if the insert or the output stream returns null.
            resolver.openOutputStream(photo)!!.use { ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", it) }
        }
    }

    private fun pick(toggleOriginal: Boolean): Pair<Boolean, List<Uri>> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The picture held before picking. No cell is tapped, so this same uri has to come back
        // alone.
        val picture = Uri.parse("content://media/external/images/media/7")
        val contract = SelectPicActivity.PicListContract()
        // The input true to listOf(picture): original size on, one picture held.
        val controller = Robolectric.buildActivity(SelectPicActivity::class.java, contract.createIntent(app, true to listOf(picture))).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The gallery's photos in the grid, their pictures in.
        val grid = activity.findViewById<RecyclerView>(R.id.list_pic)
        // OnScreen.find gets a lambda that yields the grid only once some cell's iv_pic has a
        // drawable, so it waits for the photos to load.
        OnScreen.find("the gallery's photos") { grid.takeIf { it.children.any { c -> c.findViewById<ImageView>(R.id.iv_pic).drawable != null } } }
        // Found by their words on the screen (the grid's cells reuse some of the screen's view ids, with no words).
        if (toggleOriginal) OnScreen.tapWord(activity.window.decorView, app.getString(R.string.select_pic_original))
        OnScreen.tapWord(activity.window.decorView, app.getString(R.string.App_Tab_Post))
        shadowOf(Looper.getMainLooper()).idle()
        val shadow = shadowOf(activity)
        // Post must set RESULT_OK and finish the page before the result is parsed.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(true, activity.isFinishing)
        return contract.parseResult(shadow.resultCode, shadow.resultIntent)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun postHandsBackThePicturesWithTheOriginalSwitch() {
        // Four photos give the grid cells to load before either pick runs.
        gallery(4)
        val picture = Uri.parse("content://media/external/images/media/7")
        // Worked through: with the switch untouched the pair comes back as (true, [picture]); with
        // it tapped, as (false, [picture]).
        assertEquals(true to listOf(picture), pick(toggleOriginal = false))
        assertEquals(false to listOf(picture), pick(toggleOriginal = true))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun closeLeavesWithoutPictures() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val contract = SelectPicActivity.PicListContract()
        val activity = Robolectric.buildActivity(SelectPicActivity::class.java, contract.createIntent(app, true to emptyList())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The close button has no words, so it is found by its drawable icon_close.
        OnScreen.tapImage(activity.window.decorView, R.drawable.icon_close)
        assertEquals(true, activity.isFinishing)
        // Closing returns RESULT_CANCELED, so the contract's caller gets no pictures.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** The album row, by its words, opens the list of albums; a second tap closes it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun allPhotosOpensAndClosesTheAlbumList() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(SelectPicActivity::class.java, SelectPicActivity.PicListContract().createIntent(app, true to emptyList())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's own album row and list (the grid's cells reuse their ids).
        val row = activity.findViewById<View>(R.id.ll_directory)
        val screen = row.parent as ViewGroup
        // Only the direct children of the row's parent are searched, so a deeper cell view with
        // the same id is never picked up.
        val albums = (0 until screen.childCount).map { screen.getChildAt(it) }.first { it.id == R.id.list_album }
        assertFalse(albums.isShown)
        OnScreen.tapWord(row, app.getString(R.string.App_Post_27))
        assertTrue(albums.isShown)
        // One second of looper time runs between the taps, so whatever the first tap posted has
        // run before the second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        OnScreen.tapWord(row, app.getString(R.string.App_Post_27))
        assertFalse(albums.isShown)
    }

    /** The grid's cells (four a row) show their photos about as high as wide, each photo's pick number on it, on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun gridCellsShowTheirPhotosWithTheirPickNumbersOnScreen() {
        gallery(4)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(SelectPicActivity::class.java, SelectPicActivity.PicListContract().createIntent(app, true to emptyList())).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.list_pic)
        // The first cell whose photo has loaded; find waits until one exists.
        val cell = OnScreen.find("a photo's cell") { grid.children.firstOrNull { it.findViewById<ImageView>(R.id.iv_pic).drawable != null } }
        val photo = cell.findViewById<ImageView>(R.id.iv_pic)
        // Index 1 of getLocationOnScreen is the y on screen, giving the photo's top and its
        // number's top.
        val (top, number) = listOf(photo, cell.findViewById<TextView>(R.id.tv_index)).map { IntArray(2).also { at -> it.getLocationOnScreen(at) }[1] }
        // Worked through: with a 90 px wide photo, the height must be 1 to 112 (90 * 5 / 4 in
        // integer math). The number's top must fall inside the photo's height, and the photo's
        // bottom must lie within the display's height.
        assertTrue("photo ${photo.width}x${photo.height} at $top, its number at $number",
            photo.height in 1..photo.width * 5 / 4 && number in top until top + photo.height && top + photo.height <= app.resources.displayMetrics.heightPixels)
    }
}
