// Stand-in for Glide's TransitionFactory under its shrunk name (Glide is served, without these names): Glide's build() hands the data source on to a(source).
package s7;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public interface c_2 extends TransitionFactory<Object> {
    b_2 a(z6.a_2 dataSource);

    @Override
    default Transition<Object> build(DataSource dataSource, boolean isFirstResource) {
        return a(z6.a_2.valueOf(dataSource.name()));
    }
}
