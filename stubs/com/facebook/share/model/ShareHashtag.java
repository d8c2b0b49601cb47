// Stand-in for the Facebook SDK's ShareHashtag (Facebook SDK not served).
package com.facebook.share.model;

/**
 * Unlike the SDK's ShareHashtag, offers no getHashtag, so the tag cannot be read back.
 */
public final class ShareHashtag {
    private final String hashtag;

    private ShareHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(hashtag);
        }
    }
}
