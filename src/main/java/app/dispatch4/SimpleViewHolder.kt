/*
 * A plain RecyclerView holder that only wraps the given view.
 */
package app.dispatch4

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
