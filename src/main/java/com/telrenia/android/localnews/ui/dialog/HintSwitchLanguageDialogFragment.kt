/*
 * Shows a one-time prompt about switching the app language to match the device language.
 * createBinding checks three views and keeps the close row and the hint text. initViews builds the
 * hint: a formatted sentence naming the system language, followed by an underlined, coloured
 * second sentence. show() uses the MMKV flag "showed_hint_switch_language" to display the prompt
 * at most once. LanguageHintPolicy.shouldShowHint combines stored MMKV values with the detected
 * country to decide whether the prompt applies.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import databinding.DialogHintSwitchLanguageBinding
import java.util.Locale
import app.location.CityLocator2
import app.dimen.Analytics
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R as CommonR

class HintSwitchLanguageDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_hint_switch_language, null, false)
        var id = R.id.action_close
        val actionClose = g_2.e(id, view) as LinearLayout?
        if (actionClose != null) {
            val root = view as ConstraintLayout
            id = R.id.hint_content
            val hintContent = g_2.e(id, view) as TextView?
            if (hintContent != null) {
                id = R.id.title
                // title must exist for the binding to be built, but it is not kept in the binding.
                if ((g_2.e(id, view) as TextView?) != null) {
                    return DialogHintSwitchLanguageBinding(root, actionClose, hintContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        Analytics.logEvent("Language_ChangePop_Show")
        val binding = binding as DialogHintSwitchLanguageBinding? ?: return
        // Resources.getSystem() gives the device configuration rather than the app's own
        // resources, and locales[0] is the top preferred locale. getDisplayLanguage(curLanguage)
        // names that language in itself, so Spanish is shown as "español".
        val curLanguage = Resources.getSystem().configuration.locales[0]
        val hint = getString(
            R.string.App_Hint_Switch_Language_Content,
            curLanguage.getDisplayLanguage(curLanguage)
        ) + " "
        // Because the trailing space is appended to hint, hint.length marks where the second
        // sentence starts. If hint is 20 characters including the space, both spans cover index 20
        // to the end.
        val concatStrings = hint + getString(R.string.App_Hint_Switch_Language_Content1)
        val spannableString = SpannableString(concatStrings)
        spannableString.setSpan(
            UnderlineSpan(), hint.length, concatStrings.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, CommonR.color.c5)),
            hint.length, concatStrings.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.hintContent.text = spannableString
    }

    override fun initData() {
        val binding = binding as DialogHintSwitchLanguageBinding? ?: return
        ViewUtils.setOnClick(binding.hintContent) {
            dismiss()
        }
        ViewUtils.setOnClick(binding.actionClose) {
            dismiss()
        }
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // If the MMKV read fails, the prompt is treated as not yet shown.
        val isShowed = try {
            MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isShowed) return
        // The flag is written before super.show, so a later call returns early. If the write
        // fails, the dialog is still shown and may be shown again later.
        try {
            MMKV.defaultMMKV().encode("showed_hint_switch_language", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager, tag)
    }

    object LanguageHintPolicy {
        @JvmStatic
        fun shouldShowHint(): Boolean {
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // Any stored boot_time under 2, including the 0 used when the read throws, rules the
            // prompt out.
            if (bootTime < 2) return false

            val isUserChangeLanguage = try {
                MMKV.defaultMMKV().decodeBool("mmkv_user_change_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (isUserChangeLanguage) return false

            val curLanguage = Resources.getSystem().configuration.locales[0]
            var userSettingLanguage = ""
            try {
                // A missing value or a failed read leaves userSettingLanguage as an empty string.
                userSettingLanguage = MMKV.defaultMMKV().decodeString("user_language") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            val showedHintSwitchLanguage = try {
                MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            curLanguage.toString()
            // Only language codes are compared, so a system locale en_US and a stored "en" count
            // as the same, and the result is false.
            return if (curLanguage.language != Locale(userSettingLanguage).language) {
                // Only US and CA can produce true; every other country code returns false.
                val country = CityLocator2.detectCountryCode()
                if (country == "US") {
                    val curLangisEsOrEn =
                        curLanguage.language == Locale("es").language ||
                                curLanguage.language == Locale("en").language
                    val usetSettingLangisEsOrEn = (Locale(userSettingLanguage).language
                            == Locale("es").language)
                            || (Locale(userSettingLanguage).language
                            == Locale("en").language)
                    // For US, both languages must be Spanish or English and the prompt must not
                    // have been shown yet. Example: system es, stored en, flag unset gives true.
                    if (curLangisEsOrEn && usetSettingLangisEsOrEn
                        && !showedHintSwitchLanguage
                    ) true else false
                } else {
                    if (country == "CA") {
                        val curLangisFrOrEn =
                            curLanguage.language == Locale("fr").language ||
                                    curLanguage.language == Locale("en").language
                        val usetSettingLangisFrOrEn = (Locale(userSettingLanguage).language
                                == Locale("fr").language)
                                || (Locale(userSettingLanguage).language
                                == Locale("en").language)
                        // For CA, the same rule applies with French and English.
                        if (
                            curLangisFrOrEn &&
                            usetSettingLangisFrOrEn &&
                            !showedHintSwitchLanguage
                        ) true else false
                    } else {
                        false
                    }
                }
            } else false
        }
    }
}
