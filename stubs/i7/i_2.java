// Stand-in for Glide's CenterCrop under its shrunk name (Glide is served, without these names): the same transformation.
package i7;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop {
}
