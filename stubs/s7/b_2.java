// Stand-in for Glide's Transition under its shrunk name (Glide is served, without these names): the same interface.
package s7;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {
}
