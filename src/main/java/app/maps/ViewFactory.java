/*
 * Lazily computes one value per instance selected by mode, with owner cast to the type each mode
 * needs. Some modes read extras or arguments with fallbacks, some construct a helper, listener,
 * DAO or view binding, and others act and return Unit. Mode 3 flips the article video between
 * playing and paused and keeps the animation and play overlay in step with the player; mode 9
 * inflates the push layout and checks every required child view; any unmatched mode tears down an
 * ad holder's native ad.
 */
package app.maps;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ads4.NativeAdHandle;
import app.binding.ContentLayoutBinding;
import app.binding.ForceNewsPushBinding;
import app.binding.PlaybackControllerBinding;
import app.db.impl.DetailNewsReqRecordDaoImpl;
import app.feed.BackTopScrollListener;
import app.home.action.FragmentValueProvider;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp;
import com.telrenia.android.localnews.ui.base.NewsListFragment;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog;
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment;
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity;

import feed.holder.InfoAdHolder;

import app.json.CityJsonSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewFactory
  implements Function0
{
  public final int mode;
  public final Object owner;
  
  public ViewFactory(Object owner, int mode)
  {
    this.mode = mode;
    this.owner = owner;
  }
  
  @Override
  public final Object invoke()
  {
    // Fallbacks used when a dialog has no arguments: soft is the default of mode 8, and
    // reportInfo, null, is what mode 7 passes to the parser.
    boolean soft = false;
    String reportInfo = null;
    switch (mode)
    {
    case 0: 
      {
        Class<?> eventList = EventNewsListActivity.class;
        Intent intent = ((EventNewsListActivity)owner).getIntent();
        // Returns the longitude boxed as a Double, 0.0 when the intent is null or the extra is
        // absent.
        return intent != null ? intent.getDoubleExtra("KEY_LON", 0.0D) : 0.0D;
      }
    case 1: 
      {
        Class<?> safetyMap = SafetyMapActivity.class;
        // Created as an inner-class instance, so the helper keeps a reference to this activity.
        return ((SafetyMapActivity)owner).new SafetyMapHelper();
      }
    case 2: 
      {
        // Same listener pattern as elsewhere: a fixed tag plus a value provider bound to the
        // fragment, reset before it is returned.
        BackTopScrollListener listener = new BackTopScrollListener("MyContentCommentFragment", new FragmentValueProvider((MyContentCommentVideoFragment)owner, 9), null);
        listener.reset();
        return listener;
      }
    case 3: 
      {
        // Toggles video playback and the matching play / playing indicators.
        NewsContentHtmlFragment fragment = (NewsContentHtmlFragment)owner;
        SimpleExoPlayer player = fragment.player;
        // With no player yet, this mode changes nothing and only returns Unit.
        if (player != null)
        {
          if (player.isPlaying())
          {
            // Pause path: stop and hide the animation, show the play overlay, then pause; the
            // binding and each view are null-checked step by step, so a missing binding skips only
            // the UI updates while the player still pauses.
            ContentLayoutBinding binding = (ContentLayoutBinding)fragment.binding;
            if (binding != null)
            {
              LottieAnimationView lottieView = binding.lottieView;
              if (lottieView != null) {
                lottieView.pauseAnimation();
              }
            }
            ContentLayoutBinding binding1 = (ContentLayoutBinding)fragment.binding;
            if (binding1 != null)
            {
              View lottieView = binding1.lottieView;
              if (lottieView != null) {
                lottieView.setVisibility(View.GONE);
              }
            }
            ContentLayoutBinding binding2 = (ContentLayoutBinding)fragment.binding;
            if (binding2 != null)
            {
              View playView = binding2.playView;
              if (playView != null) {
                playView.setVisibility(View.VISIBLE);
              }
            }
            BasePlayer basePlayer = fragment.player;
            if (basePlayer != null) {
              basePlayer.pause();
            }
          }
          else
          {
            // A finished video, for example position 30000 ms with duration 30000 ms, is rewound
            // to 0 and its progress bar reset, so play starts again from the beginning.
            if (player.getCurrentPosition() >= player.getDuration())
            {
              player.seekTo(0L);
              PlaybackControllerBinding controllerBinding = fragment.controllerBinding;
              if (controllerBinding != null)
              {
                ProgressBar progressBar = controllerBinding.progressBar;
                if (progressBar != null) {
                  progressBar.setProgress(0);
                }
              }
            }
            // Resume order mirrors the pause path: hide the play overlay, start the player, then
            // show and start the animation.
            ContentLayoutBinding binding = (ContentLayoutBinding)fragment.binding;
            if (binding != null)
            {
              View playView = binding.playView;
              if (playView != null) {
                playView.setVisibility(View.GONE);
              }
            }
            BasePlayer basePlayer = fragment.player;
            if (basePlayer != null) {
              basePlayer.play();
            }
            ContentLayoutBinding binding1 = (ContentLayoutBinding)fragment.binding;
            if (binding1 != null)
            {
              View lottieView = binding1.lottieView;
              if (lottieView != null) {
                lottieView.setVisibility(View.VISIBLE);
              }
            }
            ContentLayoutBinding binding2 = (ContentLayoutBinding)fragment.binding;
            if (binding2 != null)
            {
              LottieAnimationView lottieView = binding2.lottieView;
              if (lottieView != null) {
                lottieView.playAnimation();
              }
            }
          }
        }
        return Unit.INSTANCE;
      }
    case 4: 
      ((NewsListFragment)owner).reload();
      return Unit.INSTANCE;
    case 5: 
      {
        Class<?> repliesList = RepliesListActivity.class;
        // Reads the open-reply flag from the intent, false when the extra is absent.
        return ((RepliesListActivity)owner).getIntent().getBooleanExtra("extra_key_is_open_reply", false);
      }
    case 6: 
      {
        Class<?> newsDbImpl = NewsDb_Impl.class;
        // Each call creates a new DAO bound to the given database implementation.
        return new DetailNewsReqRecordDaoImpl((NewsDb_Impl)owner);
      }
    case 7: 
      {
        BaseBundle arguments = ((AddSafetyMapWidgetTipDialog)owner).getArguments();
        // Parses the report JSON from the dialog arguments into a QueryCityReportResp; with no
        // arguments, null is passed to the parser instead.
        return CityJsonSerializer.fromJson(arguments != null ? arguments.getString("EX_KEY_REPORT_INFO") : reportInfo, QueryCityReportResp.class);
      }
    case 8: 
      {
        BaseBundle arguments = ((CommentListBottomDialog)owner).getArguments();
        // Returns the soft flag from the arguments, false when there are no arguments or the key
        // is absent.
        return arguments != null ? arguments.getBoolean("soft", false) : soft;
      }
    case 9: 
      {
        Class<?> pushActivity = ForceNewsPushActivity.class;
        // Inflated with no parent, so no parent layout parameters apply; the root is later cast to
        // LinearLayout.
        View view = ((ForceNewsPushActivity)owner).getLayoutInflater().inflate(LayoutIds.activity_force_news_push, null, false);
        // viewId is reassigned before each lookup, so when one lookup returns null it still holds
        // the id of the view that was not found.
        int viewId = ViewIds.cv_news_content;
        CardView cvNewsContent = (CardView)com.google.gson.internal.g_2.e(viewId, view);
        if (cvNewsContent != null)
        {
          viewId = ViewIds.iv_close;
          AppCompatImageView ivClose = (AppCompatImageView)com.google.gson.internal.g_2.e(viewId, view);
          if (ivClose != null)
          {
            viewId = ViewIds.iv_cover;
            AppCompatImageView ivCover = (AppCompatImageView)com.google.gson.internal.g_2.e(viewId, view);
            if (ivCover != null)
            {
              // The root view goes into the binding twice, once as the root and once as a layout
              // field.
              LinearLayout layout = (LinearLayout)view;
              viewId = ViewIds.tv_news_content;
              AppCompatTextView tvNewsContent = (AppCompatTextView)com.google.gson.internal.g_2.e(viewId, view);
              if (tvNewsContent != null)
              {
                viewId = ViewIds.tv_news_title;
                AppCompatTextView tvNewsTitle = (AppCompatTextView)com.google.gson.internal.g_2.e(viewId, view);
                if (tvNewsTitle != null)
                {
                  viewId = ViewIds.tv_title;
                  AppCompatTextView tvTitle = (AppCompatTextView)com.google.gson.internal.g_2.e(viewId, view);
                  if (tvTitle != null) {
                    return new ForceNewsPushBinding(layout, cvNewsContent, ivClose, ivCover, layout, tvNewsContent, tvNewsTitle, tvTitle);
                  }
                }
              }
            }
          }
        }
        // Every failed lookup ends here, and the message carries the full resource name of the
        // missing id, so the absent child is named directly.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    // Any mode not matched above, 10 or higher or negative, destroys the info ad holder's native
    // ad if one exists and clears the field, so a repeat call is a no-op.
    InfoAdHolder holder = (InfoAdHolder)owner;
    NativeAdHandle adView = holder.adView;
    if (adView != null) {
      adView.destroy();
    }
    holder.adView = null;
    return Unit.INSTANCE;
  }
}
