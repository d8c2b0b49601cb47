// Stand-in for the TP ADX SDK's VastManager (not served): reads the media file URL out of VAST markup.
package com.tp.vast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VastManager {
    private static final Pattern MEDIA_FILE =
            Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:\\]\\]>)?\\s*</MediaFile>", Pattern.DOTALL);

    private VastManager() {
    }

    /** The first MediaFile URL in the markup, or null when there is none. */
    public static String getVastNetworkMediaUrl(String vastXml) {
        if (vastXml == null) {
            return null;
        }
        Matcher matcher = MEDIA_FILE.matcher(vastXml);
        return matcher.find() ? matcher.group(1) : null;
    }
}
