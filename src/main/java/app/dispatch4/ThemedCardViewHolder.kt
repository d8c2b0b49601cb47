/*
 * Card view holder that, on creation, tints its red and blue cards with the election colours from
 * AppHelper, keeping a card's existing background when that lookup returns null.
 */
package app.dispatch4

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.helper.AppHelper
import androidx.core.content.ContextCompat

class ThemedCardViewHolder(val binding: CardBinding): RecyclerView.ViewHolder(binding.root) {
    init {
        // The helper's value is converted to Int and resolved as a colour resource id.
        val red = AppHelper.getElectionRedColor()
        if(red != null){
            binding.redCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, red.toInt()))
        }

        val blue = AppHelper.getElectionBlueColor()
        if(blue != null){
            binding.blueCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, blue.toInt()))
        }
    }
}
