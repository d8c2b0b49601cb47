/*
 * Supplies objects on demand through Kotlin's no-argument function interface, chosen by the mode
 * fixed at construction. Modes 0, 1 and 2 each return a new loading dialog fragment on every call,
 * and any other mode returns the shared repository singleton.
 */
package app.maps;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity;
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity;
import com.telrenia.android.localnews.ui.user.UserHomePageActivity;

import app.repository.NewsRepository;

import kotlin.jvm.functions.Function0;

public final class ScreenFactory
  implements Function0
{
  public final int mode;
  
  public ScreenFactory(int mode)
  {
    this.mode = mode;
  }
  
  @Override
  public final Object invoke()
  {
    switch (mode)
    {
    case 0: 
      Class<?> safetyReport = SafetyReportActivity.class;
      return new LoadingDialogFragment();
    case 1: 
      Class<?> historyRanking = HistoryTaskRankingListActivity.class;
      return new LoadingDialogFragment();
    case 2: 
      Class<?> userHome = UserHomePageActivity.class;
      return new LoadingDialogFragment();
    }
    // Any mode outside 0 to 2, including a negative one, ends here, so an unexpected mode yields
    // the repository rather than an error.
    return NewsRepository.INSTANCE;
  }
}
