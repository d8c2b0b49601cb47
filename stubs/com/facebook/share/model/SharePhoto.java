// Stand-in for the Facebook SDK's SharePhoto (Facebook SDK not served): a photo by its URI; builder a_2 holds the URI in c and copies another photo with a(photo).
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto {
    final Uri imageUrl;

    public SharePhoto(a_2 builder) {
        imageUrl = builder.c;
    }

    public static final class a_2 {
        public Uri c;

        public a_2 a(SharePhoto photo) {
            if (photo != null) c = photo.imageUrl;
            return this;
        }
    }
}
