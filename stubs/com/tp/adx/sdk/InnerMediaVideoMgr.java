// Stand-in for the TP ADX SDK's InnerMediaVideoMgr (not served): the SDK never loads a video ad here, so no manager is made.
package com.tp.adx.sdk;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public abstract class InnerMediaVideoMgr {
    /** The ad payload. */
    public TPPayloadInfo j;
}
