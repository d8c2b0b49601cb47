/*
 * Audio focus listener for the news detail screen that returns without changing any state,
 * whatever focus value arrives.
 */
package app.newsdetail;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.reflect.KProperty;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focus) {
        // focus changes are ignored
        KProperty<?>[] kPropertyArr = NewsDetailActivity.delegatedProperties;
    }
}
