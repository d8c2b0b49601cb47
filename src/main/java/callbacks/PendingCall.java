/*
 * Runnable that captures an owner and three arguments so a call can be posted and run later,
 * dispatching by mode. Mode 0 calls c on the owner with a Pair and two further objects; any other
 * mode delivers a load event to a MediaEventListener.
 */
package callbacks;

import media.LoadData;
import media.LoadInfo;
import media.MediaEventListener;

public final class PendingCall
  implements Runnable
{
  public final int mode;
  public final Object owner;
  public final Object value;
  public final Object source;
  public final Object extra;
  
  public PendingCall(Object owner, Object value, Object source, Object extra, int mode)
  {
    this.mode = mode;
    this.owner = owner;
    this.value = value;
    this.source = source;
    this.extra = extra;
  }
  
  @Override
  public final void run()
  {
    switch (mode)
    {
    case 0: 
      ((com.maticoo.sdk.video.exo.o0)owner).c((android.util.Pair)value, (com.maticoo.sdk.video.exo.source.k_2)source, (com.maticoo.sdk.video.exo.source.p_2)extra);
      break;
    default: 
      MediaEventListener.EventDispatcher dispatcher = (MediaEventListener.EventDispatcher)owner;
      // The window index and period id are read from the dispatcher when the call runs, not when
      // it is created.
      int windowIndex = dispatcher.windowIndex;
      ((MediaEventListener)value).onLoadEvent(windowIndex, dispatcher.periodId, (LoadInfo)source, (LoadData)extra);
    }
  }
}
