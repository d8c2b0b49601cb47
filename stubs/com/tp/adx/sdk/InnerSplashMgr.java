// Stand-in for the TP ADX SDK's InnerSplashMgr (not served): the SDK never loads a splash ad here, so no manager is made.
package com.tp.adx.sdk;

import android.view.ViewGroup;

import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;

public abstract class InnerSplashMgr {
    /** The ad's impression listener. */
    public InnerAdListener e;
    /** The open-measurement session, if any. */
    public Object k;
    /** The ad payload. */
    public TPPayloadInfo m;
    /** The event reporter. */
    public InnerEventSender n;
    /** The tracking data. */
    public Object o;
    /** The native assets. */
    public TPNativeInfo q;
    /** The view the impression was counted on. */
    public ViewGroup B;
    /** Uncovered checks so far. */
    public int C;

    /** Checks the impression on the view again later. */
    public abstract void a(ViewGroup view);

    /** The ad markup. */
    public abstract String d();
}
