package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortVideoSubBinding as ItemSourceTextBinding
/**
 * Keeps only the binding and from, with no binding logic of its own.
 */
class SourceTextHolder(val binding : ItemSourceTextBinding,val from:String)
    : RecyclerView.ViewHolder(binding.root){
}
