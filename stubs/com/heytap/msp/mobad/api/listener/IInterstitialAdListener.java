// Stand-in for the OPPO ad SDK's interstitial listener (the SDK can't be had here).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();
    void onAdShow();
    void onAdFailed(String msg);
    void onAdClick();
    void onAdClose();
    void onAdFailed(int code, String msg);
}
