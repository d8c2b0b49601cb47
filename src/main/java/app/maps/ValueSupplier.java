/*
 * Produces one lazily computed value per instance, picked by the mode given at construction, with
 * owner being the activity, fragment, dialog, holder or database object the value comes from.
 * invoke casts owner to the type its mode expects, so a mismatched owner and mode fails with
 * ClassCastException at the first call, not at construction. Some modes build objects such as an
 * adapter, scroll listeners, a DAO or a comment fragment, some read intent or argument extras with
 * fallbacks, and others run a side effect and return Unit.
 */
package app.maps;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import app.ads4.NativeAdHandle;
import app.db.impl.PopRecommendDaoImpl;
import app.dispatch4.CallbackDispatcher3;
import app.feed.BackTopScrollListener;
import feed.LikeNorAdapter;
import app.lambdas.DispatchFunction0;
import app.location.CityLocator;
import app.newsui.SearchViewModel;
import app.trend.ListItemClickHandler;
import feed.holder.ParagraphAdHolder;

import com.telrenia.android.localnews.db.NewsDb_Impl;
import com.telrenia.android.localnews.ui.base.NewsListFragment;
import com.telrenia.android.localnews.ui.comment.CommentListFragment;
import com.telrenia.android.localnews.ui.comment.RepliesListActivity;
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog;
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment;
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment;
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier
  implements Function0
{
  public final int mode;
  public final Object owner;
  
  public ValueSupplier(Object owner, int mode)
  {
    this.mode = mode;
    this.owner = owner;
  }
  
  @Override
  public final Object invoke()
  {
    switch (mode)
    {
    case 0: 
      {
        Class<?> eventList = EventNewsListActivity.class;
        Intent intent = ((EventNewsListActivity)owner).getIntent();
        if (intent != null)
        {
          String country = intent.getStringExtra("KEY_COUNTRY");
          if (country != null) {
            return country;
          }
        }
        // Reached when the activity has no intent or the country extra is absent, so callers get
        // an empty string instead of null.
        return "";
      }
    case 1: 
      return new LikeNorAdapter(new ListItemClickHandler((MyContentLikeNorFragment)owner, 2));
    case 2: 
      {
        NewsListFragment newsListFragment = (NewsListFragment)owner;
        // The listener reuses the fragment's own list tag and action; reset runs before it is
        // returned, so the caller receives it already reset.
        BackTopScrollListener listListener = new BackTopScrollListener(newsListFragment.listTag, newsListFragment.listAction, null);
        listListener.reset();
        return listListener;
      }
    case 3: 
      {
        Class<?> repliesList = RepliesListActivity.class;
        // Same pattern as mode 2, but with a fixed tag and an action bound to the replies
        // activity.
        BackTopScrollListener repliesListener = new BackTopScrollListener("RepliesListActivity", new DispatchFunction0((RepliesListActivity)owner, 14), null);
        repliesListener.reset();
        return repliesListener;
      }
    case 4: 
      {
        SearchContentFragment searchContentFragment = (SearchContentFragment)owner;
        // Runs the search for the fragment's current keyword with both flags false; this mode is a
        // side effect, so it returns Unit rather than a value.
        searchContentFragment.getViewModel().search(searchContentFragment.getKeyword(), false, false);
        return Unit.INSTANCE;
      }
    case 5: 
      {
        Class<?> newsDbImpl = NewsDb_Impl.class;
        return new PopRecommendDaoImpl((NewsDb_Impl)owner);
      }
    case 6: 
      {
        BaseBundle arguments = ((AddSafetyMapWidgetTipDialog)owner).getArguments();
        String locationName;
        if (arguments != null)
        {
          // The name from the dialog arguments wins when it is present and non-null; otherwise the
          // display name of the current city is used.
          locationName = arguments.getString("EX_KEY_LOCATION_NAME");
          if (locationName != null) {
            return locationName;
          }
        }
        locationName = CityLocator.CityLocatorHelper.getCurrentCity().getDisplayCityName();
        return locationName;
      }
    case 7: 
      {
        CommentListBottomDialog commentListBottomDialog = (CommentListBottomDialog)owner;
        // Each holder value is cast and unboxed, so a holder still holding null would throw here;
        // all three must be set before this mode runs.
        int objType = ((Number)commentListBottomDialog.newsObjType.getValue()).intValue();
        long newsId = ((Number)commentListBottomDialog.newsId.getValue()).longValue();
        boolean showKeyboard = ((Boolean)commentListBottomDialog.showSoftKeyboard.getValue()).booleanValue();
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_key_news_id", newsId);
        bundle.putInt("extra_key_news_obj_type", objType);
        bundle.putBoolean("extra_key_show_soft_keyboard", showKeyboard);
        // Arguments are attached before the fragment is returned, so the news id, object type and
        // keyboard flag are in place before it is shown.
        commentListFragment.setArguments(bundle);
        // The fragment's reply handler is built around the owning dialog instance.
        commentListFragment.replyHandler = new CallbackDispatcher3(commentListBottomDialog, 20);
        return commentListFragment;
      }
    case 8: 
      {
        ParagraphAdHolder holder = (ParagraphAdHolder)owner;
        NativeAdHandle adView = holder.adView;
        if (adView != null) {
          adView.destroy();
        }
        // The field is cleared after destroy, so a second call finds null and does nothing; with
        // no ad attached the call is a no-op.
        holder.adView = null;
        return Unit.INSTANCE;
      }
    }
    Class<?> selectPic = SelectPicActivity.class;
    // Every mode not matched above reads the single-selection flag from the picker activity's
    // intent, defaulting to false when the extra is absent.
    return ((SelectPicActivity)owner).getIntent().getBooleanExtra("ex_key_is_single", false);
  }
}
