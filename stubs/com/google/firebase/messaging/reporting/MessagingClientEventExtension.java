// Stand-in for FCM's client event extension (not served): the app's dispatcher only asks it for its bytes.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    private final byte[] bytes;

    public MessagingClientEventExtension(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
