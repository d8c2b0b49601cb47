// Stand-in for the TP ADX SDK's InnerNativeMgr (not served): the SDK never loads a native ad here, so no manager is made.
package com.tp.adx.sdk;

public abstract class InnerNativeMgr {
    /** The media listener. */
    public MediaListener j;

    public interface MediaListener {
        void b();
    }
}
