/*
 * Runs one of several UI-side actions chosen by the action code, casting first and second to that
 * branch's types. The ad classes post it through ThreadHelper, for example TradplusBannerAd.showAd
 * with action 0, so that attaching views happens outside the SDK callbacks. Action 0 attaches a
 * TradPlus banner, the default branch attaches a Topon banner, and the other codes forward to
 * audio, image-loading, completion and search handlers.
 */
package app.ads.tradplus;

import android.view.ViewGroup;

import app.splash.WeatherCardFragment;

import com.anythink.banner.api.ATBannerView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity;
import com.optimobi.ads.admanager.log.AdLog;
import com.vungle.ads.internal.util.ImageLoader;

import kotlin.jvm.functions.Function2;

import media.MediaUtil;

import player.ActivityLocationBinding;
import player.AudioEventData;

import task.ElectionCandidateBinding;

import topon.ToponBannerAd;

public final class TradplusMainThreadTask implements Runnable {

    public final Object first;
    public final int action;
    public final Object second;

    public TradplusMainThreadTask(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Object second = this.second;
        Object first = this.first;
        switch (this.action) {
            case 0:
                TradplusBannerAd adBase = (TradplusBannerAd) first;

                AdLog.d("third", "[Tradplus] [Banner] 开始show，adId：" + adBase.adId);

                ViewGroup adContainer = (ViewGroup) second;
                // A view that still has a parent cannot be added to another ViewGroup (Android
                // throws IllegalStateException), so it is detached first.
                if (adBase.banner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adBase.banner.getParent()).removeView(adBase.banner);
                }
                // Shows the banner before it is placed in the container.
                adBase.banner.showAd();
                // -1 is MATCH_PARENT for the width. The height is in dp, so 250 becomes 250 times
                // the screen density in pixels.
                adContainer.addView(adBase.banner, new ViewGroup.LayoutParams(-1, WeatherCardFragment.dpToPx(adBase.height)));
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) first, (Exception) second);
                return;
            case 2:
                ImageLoader.b((String) first, (Function2) second);
                return;
            case 3:
                androidx.media3.exoplayer.audio.a_2 audioEvent = (androidx.media3.exoplayer.audio.a_2) first;
                int apiLevel = MediaUtil.API_LEVEL;
                ActivityLocationBinding player = audioEvent.b.this$0;
                player.audioListener.notifyAudioEvent((AudioEventData) second);
                return;
            case 4:
                Runnable runnable = (Runnable) first;
                ElectionCandidateBinding binding = (ElectionCandidateBinding) second;
                // finally makes sure onDone runs even if the runnable throws.
                try {
                    runnable.run();
                } finally {
                    binding.onDone();
                }
                return;
            case 5:
                int mode = SelectSubjectActivity.MODE;
                SelectSubjectActivity selectSubjectActivity = (SelectSubjectActivity) first;
                // Skips the search when the activity is finishing or destroyed, so no work is done
                // on a UI that is going away.
                if (!selectSubjectActivity.isFinishing() && !selectSubjectActivity.isDestroyed()) {
                    selectSubjectActivity.startSearchTag((String) second);
                }
                return;
            default:
                ToponBannerAd bannerAd = (ToponBannerAd) first;
                ATBannerView bannerView = bannerAd.bannerView;
                ((ViewGroup) second).addView(bannerView, new ViewGroup.LayoutParams(-1, bannerAd.height));
                return;
        }
    }
}
