// Stand-in for the Facebook SDK's SharePhotoContent (Facebook SDK not served): the photos to share; builder a_2 collects them in g.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    final List<SharePhoto> photos;

    public SharePhotoContent(a_2 builder) {
        photos = new ArrayList<>(builder.g);
    }

    public static final class a_2 {
        public final List<SharePhoto> g = new ArrayList<>();
    }
}
