/*
 * Callback that captures two B0 values and a mode, and when invoked hands them, with the received
 * value cast to A0, to the static A.a; a value of another type fails the cast.
 */
package callbacks;

import com.maticoo.sdk.video.exo.A;
import com.maticoo.sdk.video.exo.A0;
import com.maticoo.sdk.video.exo.B0;
import com.maticoo.sdk.video.exo.util.q_2;

public final class MediaSourceAction
  implements q_2
{
  public final B0 primary;
  public final B0 secondary;
  public final int mode;
  
  public MediaSourceAction(B0 primary, B0 secondary, int mode)
  {
    this.mode = mode;
    this.primary = primary;
    this.secondary = secondary;
  }
  
  @Override
  public final void a(Object value)
  {
    A.a(mode, primary, secondary, (A0)value);
  }
}
