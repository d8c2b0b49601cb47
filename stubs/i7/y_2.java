// Stand-in for Glide's RoundedCorners under its shrunk name (Glide is served, without these names; RoundedCorners itself is final): rounds the corners by the given radius in pixels.
package i7;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class y_2 extends BitmapTransformation {
    private static final byte[] ID = "i7.y_2".getBytes(StandardCharsets.UTF_8);
    private final int radius;

    public y_2(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y_2 && ((y_2) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * y_2.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
