/*
 * Gson maps this election candidate. Its camp code selects the party checks, a border color and a
 * party label, and its is_follow flag can be changed after parsing.
 */
package com.telrenia.android.localnews.model.election

import app.main.listeners.ColorRes
import app.res2.ColorIds
import app.res2.StringRes
import com.google.gson.annotations.SerializedName

// camp: 1 Republican, 2 Democratic, 3 neutral, 11 Morena, 12 PAN, 13 MC
open class ElectionCandidate(
    @SerializedName("people_id") val id: Int,
    val name: String,
    @SerializedName("head_image") val headImage: String,
    val camp: Int,
    val status: Int,
    @SerializedName("is_follow") private var isFollow: Int
) {
    /**
     * The no-argument form sets every number to 0 and every string to empty, so camp 0 gets the
     * fallback color and label.
     */
    constructor() : this(0, "", "", 0, 0, 0)

    fun setFollow(isFollow: Int) {
        this.isFollow = isFollow
    }

    fun isFollow(): Int {
        return isFollow
    }

    /**
     * Only the value 1 counts as followed; any other number, including 0, does not.
     */
    fun isFollowed(): Boolean {
        return isFollow == 1
    }

    fun isDemocrat() = camp == 2

    fun isRePublic() = camp == 1

    fun isNeutral() = camp == 3

    fun isPan() = camp == 12

    fun isMc() = camp == 13

    fun isMorena() = camp == 11

    fun isOut() = status == 1

    /**
     * Camp 3 has no case of its own, so neutral candidates share the ColorRes.i_line fallback with
     * unknown codes.
     */
    fun getBorderColor(): Int {
        return when (camp) {
            2 -> ColorIds.election_blue
            1 -> ColorIds.election_red
            11 -> ColorIds.election_mx_morena
            12 -> ColorIds.election_mx_pan
            13 -> ColorIds.election_mx_mc
            else -> ColorRes.i_line
        }
    }

    fun getFation(): Int {
        return when (camp) {
            2 -> StringRes.App_Democratic_Candidate
            1 -> StringRes.App_Republican_Candidate
            11 -> StringRes.App_Party_MX1
            12 -> StringRes.App_Party_MX2
            13 -> StringRes.App_Party_MX3
            else -> StringRes.App_Centrist_Party_Candidate
        }
    }
}
