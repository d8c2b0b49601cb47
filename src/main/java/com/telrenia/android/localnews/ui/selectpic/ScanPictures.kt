package com.telrenia.android.localnews.ui.selectpic

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.telrenia.android.localnews.R

/**
 * The device's pictures for the picker, newest first: [result] gets "All photos" with every picture
 * first, then one entry per album (its name and its pictures). Reads MediaStore; call it off the
 * main thread.
 */
fun scanPictures(context: Context, result: ArrayList<Pair<String, List<Uri>>>) {
    val all = ArrayList<Uri>()
    val albums = LinkedHashMap<String, ArrayList<Uri>>()
    val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
    context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
        MediaStore.Images.Media.DATE_ADDED + " DESC"
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        while (cursor.moveToNext()) {
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn))
            all.add(uri)
            albums.getOrPut(cursor.getString(albumColumn) ?: "") { ArrayList() }.add(uri)
        }
    }
    result.add(context.getString(R.string.App_Post_27) to all)
    albums.forEach { (name, uris) -> result.add(name to uris) }
}
