/*
 * Reacts to show events from the ad SDK listener for an open-screen slot. Each event is forwarded
 * to the InterstitialCallback held in adTarget, and when ad info is present it is also reported
 * through AdInfoReport as "OpenScreen" and recorded in AdManager. buildDeviceStatus separately
 * builds a JSON status whose noOutputDevice flag depends on the UiModeManager that
 * AdSdkInitializer.initialize stores in l_2.a. Until that has run, buildDeviceStatus always
 * reports false.
 */
package ads.callback;

import android.app.UiModeManager;
import android.util.SparseArray;
import android.view.View;

import com.google.gson.internal.l_2;

import logging.AdLogger;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.listener.OptAdShowListener;

import device.JsonUtils;
import device.OutputDeviceHolder;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdManager;

import app.adtrack.AdCache;
import app.adtrack.AdInfoReport;
import app.adtrack.InterstitialCallback;

import output.OutputType;

/**
 * Listener methods cast adTarget to InterstitialCallback; the no-argument constructor stores a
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
     * Starts from JsonUtils.newObject(0, 0, 0, 0) and adds the noOutputDevice flag. The flag is
     * true only on a television-mode device whose OutputDeviceHolder.outputType is NONE, and false
     * in every other case, including a null UiModeManager. If put throws a JSONException, it is
     * logged and the object is returned without the flag.
     */
    public final JSONObject buildDeviceStatus(View view) {
        boolean noOutputDevice = false;
        JSONObject newObject = JsonUtils.newObject(0, 0, 0, 0);
        UiModeManager uiModeManager = l_2.a;
        int currentModeType;
        OutputType outputType;
        // Mode type 4 is a television.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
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
        try {
            newObject.put("noOutputDevice", noOutputDevice);
        }
        catch (JSONException e) {
            AdLogger.error("Error with setting output device status", e);
        }
        return newObject;
    }

    /**
     * The eCPM is recorded with the true flag only when info is present, but reportAdValue is
     * called even for null info, which it receives unchanged.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdmobPingBack(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            optAdInfo.getEcpm();
            AdManager.recordEcpm(optAdInfo.getEcpm(), true);
        }
        AdInfoReport.reportAdValue(optAdInfo, true);
    }

    /**
     * Null info is ignored entirely: the target is not told of the click and nothing is reported.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClicked(OptAdInfo optAdInfo) {
        if (optAdInfo == null) {
            return;
        }
        ((InterstitialCallback) this.adTarget).onClicked();
        AdInfoReport.reportClick(optAdInfo.getPlatformId(), optAdInfo.getPositionId(), "OpenScreen", false);
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowSuccess(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            optAdInfo.getMainInfo();
        }
        // Shown state is marked before the null check, so it is set even when no info arrives.
        AdManager.markShown();
        InterstitialCallback adStateListener = (InterstitialCallback) this.adTarget;
        // Without info the target receives platform id -1, and no eCPM, value or show report is
        // sent.
        if (optAdInfo == null) {
            adStateListener.onShown(-1);
            return;
        }
        // The eCPM is recorded with the false flag, unlike the ping-back path, before the target
        // learns the platform id; value and show are then reported under OpenScreen.
        AdManager.recordEcpm(optAdInfo.getEcpm(), false);
        adStateListener.onShown(optAdInfo.getPlatformId());
        AdInfoReport.reportAdValue(optAdInfo, false);
        AdInfoReport.reportShow(optAdInfo.getPlatformId(), optAdInfo.getPositionId(), "OpenScreen", false);
    }

    /**
     * The target is told of the failure whether or not info or error is null; neither the
     * placement nor the error message reaches it.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowFailed(OptAdInfo optAdInfo, OptAdError optAdError) {
        if (optAdInfo != null) {
            optAdInfo.getPlacementId();
        }
        if (optAdError != null) {
            optAdError.getErrorMsg();
        }
        ((InterstitialCallback) this.adTarget).onShowFailed();
    }

    /**
     * The ad is removed from AdCache before the target's onClose, and only when info is present.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClose(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            AdCache.remove(optAdInfo);
        }
        ((InterstitialCallback) this.adTarget).onClose();
    }

    /**
     * Rewards are ignored for this slot.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdReward(OptAdInfo optAdInfo, int reward) {
    }
}
