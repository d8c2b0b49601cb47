/*
 * Fills one head-to-head candidate card with the candidate's name, party colour, avatar, party
 * label, progress bar, follow button and vote share. The party colour goes on the border, avatar
 * ring, follow icon and vote count. bind stores the candidate. The click handler set by
 * setOnFollowClick reads it when tapped, so the callback gets the most recently bound candidate.
 * setFollow can also be called on its own to refresh the button after the follow state changes.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import databinding.ItemElectionCandidateH2hMxSingleViewBinding
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.main.listeners.ColorRes

class ElectionCandidateH2hMxSingleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private var candidate: ElectionCandidateH2h? = null
    /**
     * Inflated with attachToRoot false and then added by hand, so the binding is built from the
     * inflated root rather than from this layout.
     */
    private val binding = ItemElectionCandidateH2hMxSingleViewBinding.bind(
        LayoutInflater.from(context).inflate(
            LayoutIds.item_election_candidate_h2h_mx_single_view, this, false
        ).apply {
            addView(this)
        }
    )

    /** The feed's head-to-head row hands each slot its candidate; those come from the head-to-head list. */
    fun setData(candidate: ElectionCandidate) = bind(candidate as ElectionCandidateH2h)

    fun bind(candidates: ElectionCandidateH2h) {
        candidate = candidates
        binding.tvName.text = candidates.name
        binding.boarder.strokeColor = ColorStateList.valueOf(getPartyColor(candidates))
        binding.avatar.strokeColor = ColorStateList.valueOf(getPartyColor(candidates))
        binding.btnFollow.iconTint = ColorStateList.valueOf(getPartyColor(candidates))
        val color = getPartyColor(candidates)
        binding.tvVotes.setTextColor(color)

        // DEFAULT_VALUE fills three of the transform's arguments. The same object serves as both
        // the placeholder and the error image.
        val avatarTransform = AvatarBorderTransform(
            binding.root.context,
            DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, 30
        )
        binding.avatar.run {
            Glide.with(this).load(candidates.headImage)
                .placeholder(avatarTransform)
                .error(avatarTransform)
                .into(this)
        }

        // Label and bar default to Morena, so a candidate matching none of the three checks shows
        // Morena's. These come from the isMorena/isPan/isMc checks, while the colours come from
        // camp in getPartyColor.
        var partyNameResId = StringRes.App_Party_MX1
        var pbDrawableResId = DrawableIds.pb_election_candidate_morena
        if (candidates.isMorena()) {
            partyNameResId = StringRes.App_Party_MX1
            pbDrawableResId = DrawableIds.pb_election_candidate_morena
        } else if (candidates.isPan()) {
            partyNameResId = StringRes.App_Party_MX2
            pbDrawableResId = DrawableIds.pb_election_candidate_pan
        } else if (candidates.isMc()) {
            partyNameResId = StringRes.App_Party_MX3
            pbDrawableResId = DrawableIds.pb_election_candidate_mc
        }
        binding.tvPartyName.setText(partyNameResId)
        binding.pb.progressDrawable = ContextCompat.getDrawable(context, pbDrawableResId)
        setFollow(candidates)

        // A missing vote object counts as 0.
        val voteNumber = candidates.vote?.publicVotes ?: 0L
        val totalNumber = candidates.vote?.publicTotalVotes ?: 0L
        val votesInfo = binding.tvVotesInfo
        // If either number is 0, the counts are hidden and the bar is drawn full, which also
        // avoids dividing by zero.
        if (voteNumber == 0L || totalNumber == 0L) {
            binding.tvVotes.isVisible = false
            votesInfo.isVisible = false
            binding.pb.progress = 100
        } else {
            // Truncated to an int. 250 of 1000 shows "1000 (25%)" with the bar at 25, and 1 of 3
            // gives 33.
            val per = (voteNumber * 100f / totalNumber).toInt()
            binding.tvVotes.isVisible = true
            votesInfo.isVisible = true
            binding.tvVotes.text = "$voteNumber"
            votesInfo.text = "$totalNumber ($per%)"
            binding.pb.progress = per
        }
    }

    fun setFollow(electionCandidate: ElectionCandidateH2h) {
        // The followed state uses t3 for stroke and text and removes the icon. Otherwise the party
        // colour and add icon are set back, since the same button is reused across binds.
        if (electionCandidate.isFollowed()) {
            binding.btnFollow.text =
                binding.root.context.getString(StringRes.App_Me_Followed_Media)
            binding.btnFollow.setStrokeColorResource(ColorRes.t3)
            binding.btnFollow.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.t3))
            binding.btnFollow.icon = null
        } else {
            binding.btnFollow.text =
                binding.root.context.getString(StringRes.App_Common_Follow)
            binding.btnFollow.strokeColor = ColorStateList.valueOf(getPartyColor(electionCandidate))
            binding.btnFollow.setTextColor(getPartyColor(electionCandidate))
            binding.btnFollow.setIconResource(DrawableIds.icon_line_add)
        }
    }

    // Camp 11 is Morena, 12 is PAN, 13 is MC
    fun getPartyColor(h2h: ElectionCandidateH2h): Int {
        // Any other camp falls back to the Morena colour.
        return when (h2h.camp) {
            11 -> ContextCompat.getColor(binding.root.context, ColorIds.election_mx_morena)
            12 -> ContextCompat.getColor(binding.root.context, ColorIds.election_mx_pan)
            13 -> ContextCompat.getColor(binding.root.context, ColorIds.election_mx_mc)
            else -> ContextCompat.getColor(binding.root.context, ColorIds.election_mx_morena)
        }
    }

    fun setOnFollowClick(action: (View, ElectionCandidateH2h) -> Unit) {
        ViewUtils.setOnClick(binding.btnFollow) {
            // A tap before any bind returns without calling the action.
            action.invoke(it, candidate ?: return@setOnClick Unit)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
