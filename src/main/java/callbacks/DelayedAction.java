/*
 * Deferred Runnable that holds a target and an int argument and dispatches by mode when run. Mode
 * 0 passes the argument to the target's a method; any other mode builds a coroutine body for the
 * rate dialog fragment from the argument.
 */
package callbacks;

import androidx.lifecycle.LifecycleOwnerKt;

import com.maticoo.sdk.video.exo.e_2;
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment;
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment$b;

import coroutines.CoroutineLauncher;

public final class DelayedAction
  implements Runnable
{
  public final int mode;
  public final Object target;
  public final int argument;
  
  /**
   * The parameter order differs from the field order: argument comes first, then mode, then
   * target.
   */
  public DelayedAction(int argument, int modeArg, Object target)
  {
    mode = modeArg;
    this.target = target;
    this.argument = argument;
  }
  
  @Override
  public final void run()
  {
    switch (mode)
    {
    case 0: 
      ((e_2)target).a(argument);
      break;
    default: 
      // Launches the dialog's coroutine in the fragment's scope.
      RateDialogFragment fragment = (RateDialogFragment)target;
      CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new RateDialogFragment$b(fragment, argument, null), 3);
    }
  }
}
