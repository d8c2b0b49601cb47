// Stand-in for androidx.core's NotificationCompat.Builder under its shrunk name (served without these names): the shrunk fields the app sets are handed on to a real builder by c() (build).
package h0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;

public final class q_2 {
    private final Context context;
    private final String channelId;
    private int flags;
    private boolean autoCancel;

    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int j;
    /** Sort key. */
    public String m;
    /** Accent colour. */
    public int q;
    /** Content view. */
    public RemoteViews s;
    /** Big content view. */
    public RemoteViews t;
    /** The template notification (its icon is the small icon). */
    public final Notification y = new Notification();
    /** Silent. */
    public boolean z;

    public q_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setFlag. */
    public q_2 i(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
        return this;
    }

    /** setAutoCancel. */
    public q_2 e(boolean cancel) {
        autoCancel = cancel;
        return this;
    }

    /** build. */
    public Notification c() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(y.icon)
                .setPriority(j)
                .setColor(q)
                .setSilent(z)
                .setAutoCancel(autoCancel)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setContentIntent(g);
        if (m != null) builder.setSortKey(m);
        if (s != null) builder.setCustomContentView(s);
        if (t != null) builder.setCustomBigContentView(t);
        return builder.build();
    }
}
