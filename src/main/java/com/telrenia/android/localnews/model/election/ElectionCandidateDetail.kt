/*
 * Gson maps this candidate profile, and its methods turn the raw fields into display text.
 * politicalContent breaks the stance text into paragraphs, and getDeclaredDes builds a date label
 * from the declared timestamp. getSummary assembles a styled block of lines with a bold localized
 * label before each value. Both text builders need a Context to look up string resources.
 */
package com.telrenia.android.localnews.model.election

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.dimen.TimeUtils
import app.res2.StringRes
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ElectionCandidateDetail(
    val age: Int,
    @SerializedName("birthplace")
    val birthPlace: String,
    val residence: String,
    @SerializedName("election_experience")
    val electionExperience: String,
    @SerializedName("offices_held")
    val officesHeld: String,
    val education: String,
    @SerializedName("political_stand")
    val politicalStand: String,
    val intro: String,
    val source: String,
    @SerializedName("source_url")
    val sourceUrl: String,
    val title: String,
    val declared: Long
) {
    /**
     * The no-argument form leaves every text field empty and declared at 0, but sets age to 60.
     */
    constructor() : this(60, "", "", "", "", "", "", "", "", "", "", 0)

    /**
     * Splits on a blank line, so single newlines stay inside a paragraph; an empty stance gives a
     * list holding one empty string.
     */
    fun politicalContent(): List<String> {
        return politicalStand.split("\n\n")
    }

    fun getDeclaredDes(context: Context): String {
        var data = ""
        try {
            // declared holds seconds since the epoch, and multiplying by 1000 gives the
            // milliseconds Date expects, so 1 becomes 1000 ms.
            val date = Date(declared * 1000L)
            // Only day and year are formatted here. The resource text chosen by
            // TimeUtils.getMonthResId is placed in front of it below.
            data = SimpleDateFormat("d. yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            // keeps the empty date text
        }

        // The month lookup sits outside the try, so an exception there is not caught here; the d
        // pattern above does not zero-pad the day.
        return "${context.getString(TimeUtils.getMonthResId(declared * 1000L, null))} $data"
    }

    /**
     * Builds six label-value lines in a fixed order: age, birthplace, residence, election
     * experience, offices held and education. A value that is empty still gets its label.
     */
    fun getSummary(context: Context): SpannableStringBuilder {
        val ageTitle = context.getString(StringRes.App_Age)
        val ageTitleSpan = SpannableString(ageTitle)
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold from spreading to the space and value appended
        // right after the label.
        ageTitleSpan.setSpan(StyleSpan(Typeface.BOLD), 0, ageTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val sb = SpannableStringBuilder()
        // With age 45, this adds the bold label, a space, then 45 and a newline.
        sb.append(ageTitleSpan).append(" ").append(age.toString()).append("\n")


        val birthPlaceTitle = context.getString(StringRes.App_Place_Of_Birth)
        val birthPlaceTitleSpan = SpannableString(birthPlaceTitle)
        birthPlaceTitleSpan.setSpan(
            StyleSpan(Typeface.BOLD), 0, birthPlaceTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(birthPlaceTitleSpan).append(" ").append(birthPlace).append("\n")

        val residenceTitle = context.getString(StringRes.App_Current_Residence)
        val residenceTitleSpan = SpannableString(residenceTitle)
        residenceTitleSpan.setSpan(
            StyleSpan(Typeface.BOLD), 0, residenceTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(residenceTitleSpan).append(" ").append(residence).append("\n")

        val electionExperienceTitle = context.getString(StringRes.App_Previous_Election_Experience)
        val electionExperienceTitleSpan = SpannableString(electionExperienceTitle)
        electionExperienceTitleSpan.setSpan(
            StyleSpan(Typeface.BOLD), 0, electionExperienceTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(electionExperienceTitleSpan).append(" ").append(electionExperience).append("\n")


        val officesHeldTitle = context.getString(StringRes.App_Election_Offical_Held)
        val officesHeldTitleSpan = SpannableString(officesHeldTitle)
        officesHeldTitleSpan.setSpan(
            StyleSpan(Typeface.BOLD), 0, officesHeldTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(officesHeldTitleSpan).append(" ").append(officesHeld).append("\n")

        val educationTitle = context.getString(StringRes.App_Educate)
        val educationTitleSpan = SpannableString(educationTitle)
        educationTitleSpan.setSpan(
            StyleSpan(Typeface.BOLD), 0, educationTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Education gets no newline, so the block ends without a trailing empty line.
        sb.append(educationTitleSpan).append(" ").append(education)

        return sb
    }
}
