/*
 * Adapts six callback interfaces to whatever object is passed as target, and each method casts it
 * to the type that method needs, while kind matters only in invoke. Most methods forward straight
 * to the target. onFileReady does the real work: it parses a weights file into named float
 * tensors, renames them through Model.mapping and builds a Model. It then walks the catalog
 * entries held in target, and for each one either starts a download of its rule file or hands the
 * cached file to a RuleFileCallback that shares the model.
 */
package app.dispatch

import android.view.View
import app.callback.ActivityLocationBinding
import app.callback.PlaybackState
import app.belvera.IgnoredCrashes
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.tasks.OnSuccessListener
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import download.FileDownloadTask
import events.ListenerList
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import model.Model
import model.ModelCatalog
import model.ModelFiles
import model.RuleFileCallback
import model.Tensor
import org.json.JSONObject
import text.CitySelectCallback
import androidx.media3.common.Player

/** Routes one of several callback shapes to [target]; [kind] picks the branch of the shared [invoke]. */
class TaggedCallbackRouter(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>,
    FileDownloadTask.Callback,
    ListenerList.Event,
    RequirementsWatcher.Listener,
    q_2<Any?>,
    OnApplyWindowInsetsListener {

    override fun a(event: Any?) {
        A.f(target as v0_2, event as A0)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = target as ViewBinding
        val impl = insets
        try {
            val top = impl.getInsets(1).top
            val bottom = impl.getInsets(2).bottom
            val root = binding.root
            // Padding is set rather than added, so each inset dispatch replaces the previous
            // values: the top comes from the type-1 insets, the bottom from the type-2 insets, and
            // left and right stay zero.
            root.setPadding(0, top, 0, bottom)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Returning CONSUMED keeps the insets from being passed on to the root's children, even
        // when reading them failed.
        return WindowInsetsCompat.CONSUMED
    }

    override fun invoke(message: Any?) {
        val listener = message as Player.Listener
        when (kind) {
            // Kind 2 sends the target's current player error; every other kind sends the media
            // metadata of the outer object behind the component listener.
            2 -> listener.onPlayerErrorChanged((target as PlaybackState).playerError)
            else -> listener.onMediaMetadataChanged((target as ActivityLocationBinding.ComponentListener).outer.mediaMetadata)
        }
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, stateMask: Int) {
        DownloadManager.b(target as DownloadManager, watcher, stateMask)
    }

    override fun onSuccess(data: Any?) {
        val callback = target as SuccessHandler
        callback.invoke(data)
    }

    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val rules = target as ArrayList<ModelCatalog.Entry>
        // Weights file: little-endian Int header length, a JSON header of tensor shapes, then float data
        val weights: HashMap<String, Tensor>? = run parse@{
            if (!IgnoredCrashes.isIgnored(ModelFiles::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file)
                        // The whole file is read into memory with the size reported by
                        // available(), and every bound check below compares against that size.
                        val available = stream.available()
                        val dataStream = DataInputStream(stream)
                        val bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                        // A file shorter than the 4-byte length prefix, or one whose stated header
                        // runs past the end, yields no weights.
                        if (available >= 4) {
                            val header = ByteBuffer.wrap(bytes, 0, 4)
                            header.order(ByteOrder.LITTLE_ENDIAN)
                            val headerLength = header.getInt()
                            // Tensor data begins right after the header; a header length of 30,
                            // for example, puts the first tensor at byte 34.
                            var offset = headerLength + 4
                            if (available >= offset) {
                                val json = String(bytes, 4, headerLength, Charsets.UTF_8)
                                val shapes = JSONObject(json)
                                val names = shapes.names()
                                val length = names.length()
                                val keys = arrayOfNulls<String>(length)
                                for (index in 0 until length) {
                                    keys[index] = names.getString(index)
                                }
                                // Offsets are walked in sorted key order, not JSON order, so the
                                // file must store its tensors back to back in that sorted order.
                                if (length > 1) {
                                    Arrays.sort(keys)
                                }
                                val map = HashMap<String, Tensor>()
                                var index = 0
                                while (true) {
                                    if (index >= length) {
                                        return@parse map
                                    }
                                    val key = keys[index]
                                    index++
                                    if (key == null) {
                                        continue
                                    }
                                    val dims = shapes.getJSONArray(key)
                                    val rank = dims.length()
                                    val shape = IntArray(rank)
                                    // The element count is the product of the dimensions and
                                    // starts at 1, so a shape of [] reads one float and any zero
                                    // dimension consumes no bytes.
                                    var count = 1
                                    for (dim in 0 until rank) {
                                        shape[dim] = dims.getInt(dim)
                                        count *= shape[dim]
                                    }
                                    // Each element is a 4-byte float; continuing the example,
                                    // shape [2,3] takes 24 bytes at 34 to 57, and the next tensor
                                    // starts at 58.
                                    val byteCount = count * 4
                                    val end = offset + byteCount
                                    // Breaking out here throws away every tensor read so far,
                                    // because control falls through to the null result instead of
                                    // returning a partial map.
                                    if (end > available) {
                                        break
                                    }
                                    val tensorBytes = ByteBuffer.wrap(bytes, offset, byteCount)
                                    tensorBytes.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = Tensor(shape)
                                    tensorBytes.asFloatBuffer().get(tensor.data, 0, count)
                                    map[key] = tensor
                                    offset = end
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    IgnoredCrashes.ignore(ModelFiles::class.java, e)
                }
            }
            null
        }
        // Rename tensors through the model's key mapping; an unmapped key drops the whole set
        val renamed: HashMap<String, Tensor>? = run rename@{
            if (weights != null) {
                val result = HashMap<String, Tensor>()
                // mapping is null when Model is reported as ignored or when reading Model.mapping
                // throws.
                val mapping: Map<String, String>?
                if (!IgnoredCrashes.isIgnored(Model::class.java)) {
                    mapping = try {
                        Model.mapping
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(Model::class.java, e)
                        null
                    }
                } else {
                    mapping = null
                }
                for (entry in weights.entries) {
                    var key = entry.key
                    // Keys absent from mapping keep their own name, a key present with a null
                    // value makes the whole result null, and when two keys map to the same name
                    // the one iterated last wins.
                    if (mapping!!.containsKey(entry.key)) {
                        key = mapping[entry.key] ?: return@rename null
                    }
                    result[key] = entry.value
                }
                return@rename result
            }
            null
        }
        val model: Model? = if (renamed != null) {
            try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (rule in rules) {
                // The cache file name starts with the entry name and an underscore, and
                // appendAndBuild adds the version and the _rule suffix.
                val ruleKey = CitySelectCallback.appendAndBuild(StringBuilder().append(rule.name).append('_'), rule.version, "_rule")
                val callback = RuleFileCallback(rule, model)
                val cacheFile = File(ModelFiles.getDirectory(), ruleKey)
                val downloadUrl = rule.ruleUrl
                // A download starts only when the entry has a URL and no cached file exists; the
                // callback then goes to the FileDownloadTask instead of being called here.
                if (downloadUrl != null && !cacheFile.exists()) {
                    FileDownloadTask(downloadUrl, cacheFile, callback).execute()
                    continue
                }
                // An entry without a URL reaches the callback here even when its cache file does
                // not exist.
                callback.onFileReady(cacheFile)
            }
        }
    }
}
