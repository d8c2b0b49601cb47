/*
 * Holds a short-video sub-item binding and a from value; it binds nothing.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortVideoSubBinding
class SourceTextHolder(val binding : ItemShortVideoSubBinding,val from:String)
    : RecyclerView.ViewHolder(binding.root){
}
