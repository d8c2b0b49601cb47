/*
 * Declares an empty RecyclerView view holder with a protected no-argument constructor.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView

class PlaceholderHolder protected constructor() : RecyclerView.ViewHolder(null!!)
