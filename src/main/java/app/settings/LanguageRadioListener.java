/*
 * Maps the checked radio button to a language code, en, fr or else es. It asks the activity's view
 * model to switch to that code, showing a loading state first, unless that language is already the
 * user's.
 */
package app.settings;

import android.widget.RadioGroup;

import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity;

import app.language.LanguageUtil;
import app.res2.ViewIds;

public final class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectLanguageActivity activity;

    public LanguageRadioListener(SelectLanguageActivity selectLanguageActivity) {
        this.activity = selectLanguageActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = SelectLanguageActivity.defaultState;
        // Example: with the user language already fr, checking rb_fr returns here without loading,
        // while checking rb_en shows loading and requests en.
        if (i == ViewIds.rb_en) {
            if (LanguageUtil.getUserLanguage().equals("en")) {
                return;
            }
            this.activity.showLoading();
            this.activity.getViewModel().changeLanguage("en");
            return;
        }
        if (i == ViewIds.rb_fr) {
            if (LanguageUtil.getUserLanguage().equals("fr")) {
                return;
            }
            this.activity.showLoading();
            this.activity.getViewModel().changeLanguage("fr");
            return;
        }
        // Any id other than rb_en or rb_fr lands here, including -1 when the group's check is
        // cleared, and selects es.
        if (LanguageUtil.getUserLanguage().equals("es")) {
            return;
        }
        this.activity.showLoading();
        this.activity.getViewModel().changeLanguage("es");
    }
}
