/*
 * Runnable that stores an owner and three arguments for a deferred call chosen by mode: mode 0
 * calls b on the owner with a Pair and two further objects, and any other mode passes the owner,
 * the value and two strings to the static c_2.c. Arguments are cast only when run, so a wrong type
 * surfaces at that point.
 */
package callbacks;

import com.anythink.basead.webtemplet.a.c_2;

public final class ReplayCall
  implements Runnable
{
  public final int mode;
  public final Object owner;
  public final Object value;
  public final Object source;
  public final Object extra;
  
  public ReplayCall(Object owner, Object value, Object source, Object extra, int mode)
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
      ((com.maticoo.sdk.video.exo.o0)owner).b((android.util.Pair)value, (com.maticoo.sdk.video.exo.source.k_2)source, (com.maticoo.sdk.video.exo.source.p_2)extra);
      break;
    default: 
      c_2.c((c_2)owner, value, (String)source, (String)extra);
    }
  }
}
