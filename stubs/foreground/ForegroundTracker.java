// Stand-in for the open-measurement (OMID) SDK's foreground tracker (the SDK is not served): keeps the handler, context, session factory and core it is started with; no ad session is tracked here.
package foreground;

import android.content.Context;
import android.os.Handler;
import app.omid.OmidSessionFactory;
import tracking.SdkCore;

public final class ForegroundTracker {
    public final Handler handler;
    public final Context context;
    public final OmidSessionFactory sessionFactory;
    public final SdkCore core;

    public ForegroundTracker(Handler handler, Context context, OmidSessionFactory sessionFactory, SdkCore core) {
        this.handler = handler;
        this.context = context;
        this.sessionFactory = sessionFactory;
        this.core = core;
    }
}
