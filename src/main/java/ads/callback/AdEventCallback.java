package ads.callback;

import android.app.UiModeManager;
import android.util.SparseArray;
import android.view.View;

import app.dialog.ClipboardUtils;

import logging.AdLogger;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.listener.OptAdShowListener;

import device.JsonUtils;
import device.OutputDeviceHolder;

import org.json.JSONException;
import org.json.JSONObject;

import control.AdManager;

import reporting.AdConfig2;
import reporting.AdStateListener;
import reporting.AdTracker;

import output.OutputType;

/**
 * Listener methods cast adTarget to AdStateListener; the no-argument constructor stores a
 * SparseArray, so an instance built that way throws ClassCastException when used as a listener.
 */
public final class AdEventCallback implements OptAdShowListener {
    public final Object adTarget;

    public AdEventCallback() {
        adTarget = new SparseArray();
    }

    public AdEventCallback(Object obj) {
        this.adTarget = obj;
    }

    /**
     * The result always holds noOutputDevice; it is true only on a television whose output type is
     * NONE.
     */
    public final JSONObject buildDeviceStatus(View view) {
        boolean noOutputDevice = false;
        JSONObject newObject = JsonUtils.newObject(0, 0, 0, 0);
        UiModeManager uiModeManager = ClipboardUtils.uiModeManager;
        int currentModeType;
        OutputType outputType;
        // Mode type 4 is a television.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            // A null manager or any non-television mode falls back to UNKNOWN, leaving
            // noOutputDevice false.
            outputType = OutputDeviceHolder.outputType;
        } else {
            outputType = OutputType.UNKNOWN;
        }
        switch (outputType) {
            case NONE:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // If the put fails, the error is logged and the object is returned without the key.
        try {
            newObject.put("noOutputDevice", noOutputDevice);
        }
        catch (JSONException e) {
            AdLogger.error("Error with setting output device status", e);
        }
        return newObject;
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdmobPingBack(OptAdInfo optAdInfo) {
        // eCPM is accumulated only when info is present, yet recordShow is called with null info
        // too.
        if (optAdInfo != null) {
            optAdInfo.getEcpm();
            AdManager.accumulateEcpm(AdManager.instance, optAdInfo.getEcpm());
        }
        AdConfig2.recordShow(optAdInfo, true);
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClicked(OptAdInfo optAdInfo) {
        // A click without ad info does not reach the listener and is not recorded.
        if (optAdInfo == null) {
            return;
        }
        ((AdStateListener) this.adTarget).onClick();
        AdConfig2.recordOpen(optAdInfo.getPlatformId(), optAdInfo.getPositionId(), "OpenScreen", false);
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowSuccess(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            optAdInfo.getMainInfo();
        }
        // Marked as shown even when info is null; the listener then receives -1 in place of a
        // platform id, and no eCPM or show is recorded.
        AdManager.markShown();
        AdStateListener adStateListener = (AdStateListener) this.adTarget;
        if (optAdInfo == null) {
            adStateListener.onShowSuccess(-1);
            return;
        }
        AdManager.recordEcpm(optAdInfo.getEcpm(), false);
        adStateListener.onShowSuccess(optAdInfo.getPlatformId());
        AdConfig2.recordShow(optAdInfo, false);
        AdConfig2.recordOpenSuccess(optAdInfo.getPlatformId(), optAdInfo.getPositionId(), "OpenScreen", false);
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowFailed(OptAdInfo optAdInfo, OptAdError optAdError) {
        if (optAdInfo != null) {
            optAdInfo.getPlacementId();
        }
        if (optAdError != null) {
            optAdError.getErrorMsg();
        }
        ((AdStateListener) this.adTarget).onShowFailed();
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClose(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            AdTracker.trackInfo(optAdInfo);
        }
        ((AdStateListener) this.adTarget).onClose();
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdReward(OptAdInfo optAdInfo, int reward) {
    }
}
