// Stand-in for Glide's CircleCrop under its shrunk name (Glide is served, without these names): the same transformation.
package i7;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class k_2 extends CircleCrop {
}
