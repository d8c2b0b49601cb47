/*
 * Supplies app-level objects on demand through Kotlin's no-argument function interface, selected
 * by mode. Mode 0 builds the widget-configured broadcast action from the app's package name and
 * the .ACTION_APPWIDGET_CONFIGURED suffix, mode 2 returns the repository singleton, and mode 1 and
 * every other mode return a new loading dialog fragment.
 */
package app.receiver;

import app.dispatch2.ReportCollector;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.receiver.AppWidgetConfiguredReceiver;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.post.PostActivity;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

import provider.LazyValue;

public final class AppProvider
  implements Function0
{
  public final int mode;
  
  public AppProvider(int mode)
  {
    this.mode = mode;
  }
  
  @Override
  public final Object invoke()
  {
    switch (mode)
    {
    case 0: 
      LazyValue<String> lazy = AppWidgetConfiguredReceiver.action;
      boolean initFlag = NewsApplication.INIT_FLAG;
      return ReportCollector.concatStrings(NewsApplication.AppInstance.getContext().getPackageName(), ".ACTION_APPWIDGET_CONFIGURED");
    case 1: 
      return new LoadingDialogFragment();
    case 2: 
      return NewsRepository.INSTANCE;
    }
    PostActivity.Helper helper = PostActivity.companion;
    return new LoadingDialogFragment();
  }
}
