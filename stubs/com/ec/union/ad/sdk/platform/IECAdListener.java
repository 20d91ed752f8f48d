// Stand-in for the host ad SDK's ad listener (the SDK can't be had here).
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(ECAdError error);
}
