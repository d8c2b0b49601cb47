// Stand-in for media3's SphericalGLSurfaceView under its shrunk name (served; the members named here are private
// there): wraps the real view and reaches its surface, texture and surface listeners by reflection.
package s2

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

class j_2(private val view: SphericalGLSurfaceView) {
    private fun field(name: String) =
        SphericalGLSurfaceView::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** The video surface. */
    var A: Surface?
        get() = field("surface").get(view) as Surface?
        set(value) = field("surface").set(view, value)

    /** The texture behind the surface. */
    var z: SurfaceTexture?
        get() = field("surfaceTexture").get(view) as SurfaceTexture?
        set(value) = field("surfaceTexture").set(view, value)

    /** The surface listeners, each told that the current surface is gone by b(). */
    val n: List<b_2>
        get() {
            val surface = A
            @Suppress("UNCHECKED_CAST")
            val listeners = field("videoSurfaceListeners").get(view) as List<SphericalGLSurfaceView.VideoSurfaceListener>
            return listeners.map { listener -> b_2 { if (surface != null) listener.onVideoSurfaceDestroyed(surface) } }
        }

    /** A surface listener. */
    fun interface b_2 {
        fun b()
    }
}
