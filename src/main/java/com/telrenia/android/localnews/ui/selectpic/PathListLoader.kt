/*
 * Loads a list of picked entries into SelectPicActivity's album adapter and returns the activity's
 * binding. It is a suspend function object: invoking it attaches the adapter to the recycler view,
 * swaps the adapter's paths and redraws them.
 */
package com.telrenia.android.localnews.ui.selectpic

import android.net.Uri
import androidx.viewbinding.ViewBinding
import app.binding.PostBinding
import kotlinx.coroutines.CoroutineScope

internal class PathListLoader(
    private val activity: SelectPicActivity,
    private val pathList: List<Triple<String, Uri, Int>>,
) : suspend (CoroutineScope) -> ViewBinding {
    override suspend fun invoke(scope: CoroutineScope): ViewBinding {
        val binding = activity.binding
        // The binding must be a PostBinding, or this cast throws before the adapter is touched.
        val postBinding = binding as PostBinding
        postBinding.recyclerView.adapter = activity.albumAdapter
        val home = activity.albumAdapter
        // Clear then addAll replaces the paths rather than appending; notifyDataSetChanged redraws
        // all rows.
        home.paths.clear()
        home.paths.addAll(pathList)
        home.notifyDataSetChanged()
        return binding
    }
}
