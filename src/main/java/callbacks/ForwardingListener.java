/*
 * Adapter that meets one listener interface by passing each source and timeline callback unchanged
 * to the wrapped delegate.
 */
package callbacks;

import com.maticoo.sdk.video.exo.U0;
import com.maticoo.sdk.video.exo.r0_2;
import com.maticoo.sdk.video.exo.source.a_2;
import com.maticoo.sdk.video.exo.source.v_2;

public final class ForwardingListener
  implements v_2
{
  public final r0_2 delegate;
  
  public ForwardingListener(r0_2 delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public final void a(a_2 source, U0 timeline)
  {
    delegate.a(source, timeline);
  }
}
