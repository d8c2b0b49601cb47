/*
 * Holds one election post read from JSON through Gson field names, with mutable counters and
 * derived display values. The party code in supportPart is mapped separately to a label string, a
 * text colour, a tag colour and a FactionType. The model also picks the most specific area, totals
 * the reactions and compares itself with another copy of the post.
 */
package com.telrenia.android.localnews.model

import app.dimen.CountFormatter

import app.res2.ColorIds
import app.res2.StringRes

import android.content.Context
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import ui.FactionType

data class ElectionPostContent(
        @SerializedName("news_id")           val newsId: Long,
        @SerializedName("publish_time")      val publishTime: Long,
        @SerializedName("content")           var content: String,
        @SerializedName("type")              val type: Int,
        @SerializedName("content_total_length") val contentTotalLength: Int,
        @SerializedName("user_id")           val userId: Long,
        @SerializedName("author")            var author: String,
        @SerializedName("head_url")          val headUrl: String,
        @SerializedName("read_count")        val readCount: Int,
        @SerializedName("like_count")        var likeCount: Int,
        @SerializedName("share_count")       var shareCount: Int,
        @SerializedName("comment_count")     var commentCount: Int,
        @SerializedName("city_id")           val cityId: String,
        @SerializedName("area1")             val area1: String,
        @SerializedName("area2")             val area2: String,
        @SerializedName("area3")             val area3: String,
        @SerializedName("support_part")      val supportPart: String,
        @SerializedName("top_flag")          val topFlag: Int,
        @SerializedName("refinement")        val refinement: Int,
        @SerializedName("status")            val status: Int,
        @SerializedName("angry_count")       var angryCount: Int = 0,
        @SerializedName("interested_count")  var interestedCount: Int = 0,
        @SerializedName("not_interested_count") var notInterestedCount: Int = 0,
        @SerializedName("surprised_count")   var surprisedCount: Int = 0
) {
        // Fills every constructor field with 0 or an empty string, and the four reaction counts
        // keep their default of 0.
        constructor() : this(0, 0, "", 0, 0, 0, "", "", 0, 0, 0, 0, "", "", "", "", "", 0, 0, 0)

        // TextUtils.isEmpty treats both null and "" as empty.
        fun hasUserName() : Boolean{
                return !TextUtils.isEmpty(author)
        }

        fun getPublish(context: Context): String {
                return CountFormatter.formatTime(context, publishTime)
        }

        fun hasAvatar() : Boolean{
                return !TextUtils.isEmpty(headUrl)
        }

        // Only a refinement value of exactly 1 counts as an editor's choice.
        fun isEditChoice() :Boolean{
                return refinement == 1
        }

        // Falls back from area3 to area2 to area1, so area3 "" and area2 "Austin" give "Austin".
        // area1 is returned even when it is also empty.
        val displayArea: String get() {
                return when {
                        area3.isNotEmpty() -> area3
                        area2.isNotEmpty() -> area2
                        else -> area1
                }
        }

        // Adds the like count and the four reaction counts; share, comment and read counts are not
        // included. The Int sum wraps on overflow.
        fun getInteractCount() : Int {
                return likeCount + angryCount + surprisedCount + interestedCount + notInterestedCount
        }

        // Unknown codes give null. "NP" has a label here but no entry in the colour or enum
        // mappings, so it falls to their "other" and THIRD_PARTY branches.
        val support get() = when (supportPart) {
                "RP" -> StringRes.App_Republic
                "DP" -> StringRes.App_Democracy
                "NP" -> StringRes.App_Neutral
                "MORENA" -> StringRes.App_Party_MX1
                "PAN" -> StringRes.App_Party_MX2
                "MC" -> StringRes.App_Party_MX3
                else -> null
        }


        val supportTextColor get() = when (supportPart) {
                "RP" -> ColorIds.election_tag_text_red
                "DP" -> ColorIds.election_blue
                "MORENA" -> ColorIds.election_mx_morena
                "PAN" -> ColorIds.election_mx_pan
                "MC" -> ColorIds.election_mx_mc
                else -> ColorIds.election_other
        }

        val supportColor get() = when (supportPart) {
                "RP" -> ColorIds.election_tag_red
                "DP" -> ColorIds.election_tag_blue
                "MORENA" -> ColorIds.election_tag_mx_morena
                "PAN" -> ColorIds.election_tag_mx_pan
                "MC" -> ColorIds.election_tag_mx_mc
                else -> ColorIds.election_tag_other
        }

        val supportEnum: FactionType get() = when (supportPart) {
                "RP" -> FactionType.REPUBLIC
                "DP" -> FactionType.DEMOCRAT
                "MORENA" -> FactionType.MX_MORENA
                "PAN" -> FactionType.MX_PAN
                "MC" -> FactionType.MX_MC
                else -> FactionType.THIRD_PARTY
        }

        // Returns true when there is no other copy, when any of this copy's like, share, read or
        // comment counts is higher than the other's, or when status or cityId differ. For example,
        // 5 likes here against 7 there does not count as a change, but 7 against 5 does.
        fun contentChange(newArticle: ElectionPostContent?): Boolean {
                return newArticle == null
                        || likeCount > newArticle.likeCount
                        || shareCount > newArticle.shareCount
                        || readCount > newArticle.readCount
                        || commentCount > newArticle.commentCount
                        || status != newArticle.status
                        || cityId != newArticle.cityId
        }

        // Only status 1 permits sharing.
        fun electionPostCanShare() : Boolean {
                return status == 1
        }

        // Takes the first UTF-16 char of author, and gives "" when author is empty.
        fun getNameAsAvatar() : String{
                return if (hasUserName()) {
                        author.subSequence(0, 1).toString()
                } else {
                        ""
                }
        }
}
