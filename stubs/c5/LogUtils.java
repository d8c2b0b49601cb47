// Stand-in for the ad mediation SDK's shrunk log helper (the ad mediation SDK is not served here): its adapters log "message + ad id" lines with it.
package c5;

import com.optimobi.ads.admanager.log.AdLog;

public final class LogUtils {
    private LogUtils() {
    }

    /** Logs the message begun in sb followed by value under tag. */
    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        AdLog.d(tag, sb.append(value).toString());
    }

    /** Logs the message begun in sb, then value, then suffix, under tag. */
    public static void appendAndLog(StringBuilder sb, Object value, String suffix, String tag) {
        AdLog.d(tag, sb.append(value).append(suffix).toString());
    }
}
