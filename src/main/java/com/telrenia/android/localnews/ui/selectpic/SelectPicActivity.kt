package com.telrenia.android.localnews.ui.selectpic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogActivity
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.ReadMediaImagesPermissionDialog
import com.tencent.mmkv.MMKV
import databinding.ActivitySelectPicBinding
import databinding.ItemSelectPicBinding
import databinding.ItemSelectPicPathBinding
import app.decoration.GridSpacingItemDecoration as GridSpacing
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.TreeMap
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ActivityUtils
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.click

/**
 * Picker screen that returns picked image Uris plus an "original" flag. Both travel in EX_KEY_LIST
 * and EX_KEY_IS_ORIGINAL, for input and for output.
 */
class SelectPicActivity : BaseDialogActivity<ActivitySelectPicBinding>() {

        private val allPics = arrayListOf<Uri>()
        private val albumMap = TreeMap<String, List<Uri>>()
        var currentAlbum: String = ""
        val selectedUris = arrayListOf<Uri>()
        private val picAdapter by lazy { PicAdapter() }
        val albumAdapter by lazy { PathAdapter() }
        var cameraUri: Uri? = null
        private var cameraFile: File? = null
        private var startX = 0f
        private var startY = 0f
        /**
         * On a successful capture, copies the cache file into a gallery location and then finishes
         * with the result. The camera Uri is returned even when no gallery copy could be made.
         */
        private val takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                if (success) {
                    lifecycleScope.launch {
                        // Local copy so the nullable property can be smart-cast for the rest of
                        // the block.
                        val tempFile = cameraFile
                        if (tempFile != null && tempFile.exists()) {
                            val timeFile = tempFile.name
                            // 判断版本是否在10以及以上
                            var imageOut: OutputStream? = null
                            var idFile: File? = null
                            try {
                                var fdUri: Uri? = null
                                // From Android 10 the copy goes through MediaStore into Pictures,
                                // so no storage permission is checked on this path.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // 通过MediaStore添加图片到Pictures目录
                                    val resolver = contentResolver
                                    val contentValues =
                                        ContentValues().apply {
                                            put(MediaStore.MediaColumns.DISPLAY_NAME, timeFile)
                                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                                        }

                                    // insert may return null, and then imageOut stays null and the
                                    // copy is skipped.
                                    fdUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                    if (fdUri != null) {
                                        imageOut = resolver.openOutputStream(fdUri)
                                    }
                                } else {
                                    // 需要判断权限
                                    val permission =
                                        ContextCompat.checkSelfPermission(
                                            this@SelectPicActivity,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                    // Below Android 10 a write to public storage needs
                                    // WRITE_EXTERNAL_STORAGE. In the branches that request it,
                                    // imageOut stays null, so this capture is not copied.
                                    if (permission != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                                this@SelectPicActivity,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )
                                        ) {
                                            ActivityCompat.requestPermissions(
                                                this@SelectPicActivity,
                                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                10000
                                            )
                                        } else {
                                            // If reading the MMKV flag throws, it is treated as
                                            // false and the permission is requested instead.
                                            var isSpecialTag = false
                                            try {
                                                isSpecialTag = MMKV.defaultMMKV()
                                                    .decodeBool("req_write_store_special", false)
                                            } catch (e: Exception) {
                                                e.toString()
                                            }
                                            // The app-specific external Downloads dir needs no
                                            // storage permission, so the copy can go ahead without
                                            // the grant.
                                            if (isSpecialTag) {
                                                // 存储到应用的外部下载目录
                                                var externalDir = ContextWrapper(this@SelectPicActivity)
                                                    .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                                if (externalDir != null) {
                                                    if (!externalDir.exists()){
                                                        externalDir.mkdir() //创建文件夹
                                                    }
                                                    val downloadFile = File(externalDir, tempFile.name)
                                                    // An older file of the same name is removed so the
                                                    // copy starts from an empty file.
                                                    if (downloadFile.exists()) {
                                                        downloadFile.delete()
                                                    }
                                                   imageOut = FileOutputStream(downloadFile)

                                                    val bockExternalParent = externalDir.absolutePath
                                                    // Keeps the path from "Android" onward. For example,
                                                    // ".../0/Android/data/pkg/files/Download" becomes
                                                    // "Android/data/pkg/files/Download". If "Android" is
                                                    // not found, downloadRelativePath is left unchanged.
                                                    val androidDir = externalDir.toString().indexOf("Android",0)
                                                    if (androidDir != -1) {
                                                        ActivityUtils.downloadRelativePath = bockExternalParent.subSequence(androidDir, bockExternalParent.length).toString()

                                                    }
                                                }

                                            } else {
                                                ActivityCompat.requestPermissions(
                                                    this@SelectPicActivity,
                                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                    10001
                                                )
                                            }
                                        }
                                    } else {
                                        // 有权限，直接操作
                                        val picMedia = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                                        // idFile is set only here, so the media scan below runs
                                        // only for a copy into the public Pictures dir.
                                        idFile = File(picMedia, tempFile.name)
                                        imageOut = FileOutputStream(idFile)
                                    }
                                }

                                if (imageOut != null) {
                                    val inputString = contentResolver.openInputStream(tempFile.toUri())
                                    inputString?.use { it.copyTo(imageOut, DEFAULT_BUFFER_SIZE) }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // The stream is closed before the scan broadcast, so the scanner
                                // sees the finished file.
                                try {
                                    imageOut?.close()
                                    // 小于android10，需要通知系统图库更新
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        val nIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        if (idFile != null) {
                                            nIntent.data = Uri.fromFile(idFile)
                                            sendBroadcast(nIntent)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Runs whenever the capture succeeded, even if the cache file is missing.
                        // cameraUri is then still returned.
                        finishWithResult()
                    }
                } else {
                    // A cancelled capture must not leave a Uri behind. Otherwise it would count
                    // toward the limit of 9 and be appended to the result.
                    cameraUri = null
                }
            }
        /**
         * Comes from the launch intent. Only SinglePicContract sets it to true.
         */
        val isSingleMode by lazy { intent.getBooleanExtra(EX_KEY_IS_SINGLE, false) }
        private var touchDownTime = -1L

        companion object {
            private const val EX_KEY_IS_ORIGINAL = "ex_key_is_original"
            private const val EX_KEY_IS_SINGLE = "ex_key_is_single"
            private const val EX_KEY_LIST = "ex_key_list"
            /**
             * Adapter position of the camera cell.
             */
            private const val DEFAULT_INDEX = 0
        }

        /**
         * Multi-pick contract. Input is (original flag, preselected Uris) and output is (original
         * flag, picked Uris). The result code is ignored: a finish without a result gives a null
         * intent, which maps to (false, empty).
         */
        class PicListContract : ActivityResultContract<Pair<Boolean, List<Uri>>, Pair<Boolean, List<Uri>>>() {
            override fun createIntent(context: Context, input: Pair<Boolean, List<Uri>>): Intent {
                val intent = Intent(context, SelectPicActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(EX_KEY_IS_ORIGINAL, input.first)
                intent.putExtra(EX_KEY_IS_SINGLE, false)
                intent.putParcelableArrayListExtra(EX_KEY_LIST, ArrayList(input.second))
                return intent
            }

            /**
             * Returning null means the activity is always launched.
             */
            override fun getSynchronousResult(
                context: Context,
                input: Pair<Boolean, List<Uri>>
            ): ActivityResultContract.SynchronousResult<Pair<Boolean, List<Uri>>>? = null

            override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, List<Uri>> {
                return if (intent != null) {
                    val isOriginal = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
                    val list = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList()
                    Pair(isOriginal, list)
                } else {
                    Pair(false, emptyList())
                }
            }
        }

        /**
         * Single-pick contract. No preselection is passed in, so the first Uri in the result is
         * either the tapped picture or the captured photo.
         */
        class SinglePicContract : ActivityResultContract<Boolean, Pair<Boolean, Uri?>>() {
            override fun createIntent(context: Context, input: Boolean): Intent {
                val intent = Intent(context, SelectPicActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(EX_KEY_IS_ORIGINAL, input)
                intent.putExtra(EX_KEY_IS_SINGLE, true)
                return intent
            }

            override fun getSynchronousResult(
                context: Context,
                input: Boolean
            ): ActivityResultContract.SynchronousResult<Pair<Boolean, Uri?>>? = null

            override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> {
                return if (intent != null) {
                    val isOriginal = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
                    val list = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList()
                    Pair(isOriginal, list.firstOrNull())
                } else {
                    Pair(false, null)
                }
            }
        }

        /**
         * Album row. path is filled in on bind, and an empty path stands for "all pictures".
         */
        inner class PathViewHolder(val binding: ItemSelectPicPathBinding) : RecyclerView.ViewHolder(binding.root) {
            var path = ""

            init {
                binding.root.click {
                    currentAlbum = path
                    // Every row is rebound so the check mark moves to the newly chosen album.
                    albumAdapter.notifyDataSetChanged()
                    refreshList()
                    setAlbumListVisible(false)
                }
            }
        }

        inner class PathAdapter : RecyclerView.Adapter<PathViewHolder>() {
            /**
             * Each entry is (album path, cover Uri, picture count).
             */
            val paths = arrayListOf<Triple<String, Uri, Int>>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
                return PathViewHolder(ItemSelectPicPathBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            override fun getItemCount(): Int {
                return paths.size
            }

            override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
                val result = paths[position]
                val (path, uri, count) = result
                holder.path = path
                // The divider is hidden on the first row only.
                holder.binding.vLine.isGone = position == 0
                Glide.with(holder.binding.ivPic).load(uri).into(holder.binding.ivPic)
                if (path.isEmpty()) {
                    holder.binding.tvPathName.setText(R.string.App_Post_27)
                } else {
                    holder.binding.tvPathName.text = File(path).name
                }
                holder.binding.tvPathSum.text = count.toString()
                if (currentAlbum == path) {
                    holder.binding.ivSelect.setImageResource(R.drawable.icon_line_determine)
                } else {
                    // Resource 0 clears the check mark on rows that were rebound from a selected
                    // album.
                    holder.binding.ivSelect.setImageResource(0)
                }
            }
        }

        inner class PicViewHolder(val binding: ItemSelectPicBinding) : RecyclerView.ViewHolder(binding.root) {
            var uri: Uri? = null

            init {
                binding.ivPic.click singleClick@{
                    val current = uri
                    // the camera cell has no picture
                    if (current == null) {
                        takePicture()
                        return@singleClick Unit
                    }
                    // Single mode replaces any selection and returns at once.
                    if (isSingleMode) {
                        selectedUris.clear()
                        selectedUris.add(current)
                        finishWithResult()
                        return@singleClick Unit
                    }
                    if (selectedUris.contains(current)) {
                        selectedUris.remove(current)
                    } else {
                        // A pending camera photo counts as one, because finishWithResult appends
                        // it. For example, 8 selected plus a captured photo blocks a ninth pick.
                        if (selectedUris.size + (if (cameraUri != null) 1 else 0) >= 9) {
                            ViewUtils.showToast(R.string.App_Upload7)
                            return@singleClick Unit
                        }
                        selectedUris.add(current)
                    }
                    refreshList()
                }
            }

            /**
             * A null uri means the camera cell: no picture, no index badge.
             */
            fun bindUri(uri: Uri?) {
                this.uri = uri
                if (uri == null) {
                    Glide.with(binding.ivPic).clear(binding.ivPic)
                    binding.ivCameraTip.isVisible = true
                    binding.tvIndex.isGone = true
                } else {
                    Glide.with(binding.ivPic).load(uri).into(binding.ivPic)
                    binding.ivCameraTip.isGone = true
                    binding.tvIndex.isVisible = true
                    if (isSingleMode) {
                        binding.tvIndex.text = ""
                        binding.tvIndex.isGone = true
                        binding.vBg.isGone = true
                        return
                    }
                    // The badge shows the selection order, starting at 1, and not the grid
                    // position.
                    val index = selectedUris.indexOf(uri)
                    if (index != -1) {
                        binding.tvIndex.text = (index + 1).toString()
                        binding.tvIndex.setBackgroundResource(R.drawable.bg_oval_c5)
                        binding.vBg.isVisible = true
                    } else {
                        binding.tvIndex.text = ""
                        binding.tvIndex.setBackgroundResource(R.drawable.select_pic_tip_bg)
                        binding.vBg.isGone = true
                    }
                }
            }
        }

        private inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {
            val items = arrayListOf<Uri>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
                return PicViewHolder(ItemSelectPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            // the first cell is the camera entry
            override fun getItemCount(): Int {
                return items.size + 1
            }

            override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
                if (position == DEFAULT_INDEX) {
                    holder.bindUri(null)
                    return
                }
                // Shift by one because position 0 is the camera cell.
                holder.bindUri(items[position - 1])
            }
        }

        /**
         * scanPictures fills result off the main thread. The first entry is taken as "all
         * pictures" and stored under the "" key. Albums with no Uris stay in albumMap but get no
         * row.
         */
        suspend fun loadPictures() {
            val result = arrayListOf<Pair<String, List<Uri>>>()
            withContext(Dispatchers.IO) {
                scanPictures(this@SelectPicActivity, result)
            }
            withContext(Dispatchers.Main) {
                // Cleared on the main thread right before refilling, so the adapters never see a
                // half-built list.
                albumAdapter.paths.clear()
                allPics.clear()
                albumMap.clear()
                result.forEachIndexed { index, (path, uris) ->
                    if (index > 0) {
                        albumMap[path] = uris
                    } else {
                        allPics.addAll(uris)
                        albumMap[""] = uris
                    }
                    uris.firstOrNull()?.let { albumAdapter.paths.add(Triple(path, it, uris.size)) }
                }
                albumAdapter.notifyDataSetChanged()
                binding.listAlbum.adapter = albumAdapter
                binding.listAlbum.layoutManager = LinearLayoutManager(this@SelectPicActivity)
                refreshList()
            }
        }

        fun takePicture() {
            // Only selected pictures are counted here, because any earlier cameraUri is replaced
            // by the new capture.
            if (selectedUris.size >= 9) {
                ViewUtils.showToast(R.string.App_Upload7)
            } else {
                XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // Nothing happens unless every requested permission is granted.
                            if (all) {
                                // A millisecond timestamp keeps capture names distinct.
                                // getUriForFile throws unless a FileProvider with this authority
                                // covers cacheDir.
                                val file = File(cacheDir, "${System.currentTimeMillis()}.jpg")
                                cameraFile = file
                                val uri = FileProvider.getUriForFile(
                                    this@SelectPicActivity,
                                    "$packageName.fileprovider",
                                    file
                                )
                                cameraUri = uri
                                takePictureLauncher.launch(uri)
                            }
                        }
                    })
            }
        }

        /**
         * An empty currentAlbum shows all pictures. An album path missing from albumMap shows an
         * empty grid, with the camera cell still there.
         */
        fun refreshList() {
            if (currentAlbum.isEmpty()) {
                picAdapter.items.clear()
                picAdapter.items.addAll(allPics)
                picAdapter.notifyDataSetChanged()
            } else {
                val list: List<Uri> = albumMap[currentAlbum] ?: emptyList()
                picAdapter.items.clear()
                picAdapter.items.addAll(list)
                picAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Back closes the album list first and only closes the screen when the list is hidden.
         */
        override fun onBackPressed() {
            if (binding.listAlbum.isVisible) {
                setAlbumListVisible(false)
                return
            }
            super.onBackPressed()
        }

        override fun initView() {
            binding.listPic.addItemDecoration(GridSpacing(4, ViewUtils.dpToPx(2).toInt()))
            binding.listPic.adapter = picAdapter
            val isOriginal = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
            val list = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList()
            // The view tag holds the current original flag. isOriginal reads it back and falls
            // back to false if it is not a Boolean.
            binding.llOriginal.tag = isOriginal
            if (isSingleMode) {
                binding.rlBottom.isGone = true
            } else {
                binding.rlBottom.isVisible = true
            }
            if (isOriginal) {
                binding.ivOriginal.setImageResource(R.drawable.check_adopt)
            } else {
                binding.ivOriginal.setImageResource(R.drawable.check_adopt_normal)
            }
            // Preselected Uris are restored so the order badges continue from them.
            selectedUris.addAll(list)
        }

        fun isOriginal() = (binding.llOriginal.tag as? Boolean) ?: false

        /**
         * RESULT_OK is set only when there is something to return. Otherwise the caller receives a
         * null intent. The camera Uri is appended last, so it takes the final index.
         */
        private fun finishWithResult() {
            if (cameraUri != null || selectedUris.isNotEmpty()) {
                val intent = Intent()
                cameraUri?.let {
                    selectedUris.add(it)
                }
                intent.putParcelableArrayListExtra(EX_KEY_LIST, selectedUris)
                intent.putExtra(EX_KEY_IS_ORIGINAL, isOriginal())
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun initListener() {
            binding.ivClose.click {
                onBackPressed()
            }

            binding.llDirectory.click {
                setAlbumListVisible(!binding.listAlbum.isVisible)
            }

            // The album list is closed so the toggle does not act while it is covering the grid.
            binding.llOriginal.click {
                setAlbumListVisible(false)
                val isOriginal = isOriginal()
                if (isOriginal) {
                    binding.llOriginal.tag = false
                    binding.ivOriginal.setImageResource(R.drawable.check_adopt_normal)
                } else {
                    binding.llOriginal.tag = true
                    binding.ivOriginal.setImageResource(R.drawable.check_adopt)
                }
            }

            binding.tvPost.click {
                finishWithResult()
            }

            // For single-finger drags on the album list, the parent is kept from intercepting, and
            // mostly-horizontal moves are consumed. With more than one finger, the parent is
            // allowed to intercept again.
            binding.listAlbum.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (event.pointerCount > 1) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener true
                        }
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        val distanceX = abs(event.x - startX)
                        val distanceY = abs(event.y - startY)
                        if (distanceX > distanceY) {
                            return@setOnTouchListener true
                        }
                    }
                }
                // Returning false lets the list handle taps and vertical scrolls itself.
                false
            }

            // Checked before the request, so the analytics event is logged only for a fresh grant
            // and not for one that already existed.
            val readPermission = XXPermissions.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            if (!readPermission) {
                                Analytics.logEvent("Gallery_Permisson_Get")
                            }
                            lifecycleScope.launch {
                                loadPictures()
                            }
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        // When the permission was denied for good, an explanation dialog is shown
                        // and the screen closes when it is dismissed. Otherwise the screen closes
                        // at once.
                        if (never) {
                            ReadMediaImagesPermissionDialog().showWithDismissListener(supportFragmentManager) {
                                finish()
                            }
                        } else {
                            finish()
                        }
                    }
                })
        }

        fun isLightStatusBar(): Boolean = false

        /**
         * The directory button is highlighted for as long as the album list is shown.
         */
        fun setAlbumListVisible(visible: Boolean) {
            if (visible) {
                binding.llDirectory.setBackgroundResource(R.color.c2)
                binding.listAlbum.isVisible = true
            } else {
                binding.llDirectory.setBackgroundResource(R.color.transparent)
                binding.listAlbum.isGone = true
            }
        }

        override fun createBinding(parent: ViewGroup?): ActivitySelectPicBinding =
            ActivitySelectPicBinding.inflate(layoutInflater, parent, false)
    }
