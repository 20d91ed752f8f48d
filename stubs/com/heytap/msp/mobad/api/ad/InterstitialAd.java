// Stand-in for the OPPO ad SDK's interstitial (an ad service, not rebuilt): the ad is a plain dialog.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IInterstitialAdListener listener;
    private Dialog dialog;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the next main-looper turn from local checks alone, unlike the OPPO SDK, which
     * requests the ad from its server.
     */
    public void loadAd() {
        handler.post(() -> {
            if (!MobAdManager.isInited()) {
                listener.onAdFailed(10001, "sdk not initialised");
            } else if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(10002, "posId is empty");
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setOnClickListener(v -> listener.onAdClick());
        dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        listener.onAdShow();
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        if (null != dialog) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
