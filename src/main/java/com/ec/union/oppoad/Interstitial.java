/*
 * Wraps a HeyTap InterstitialAd behind the IECAd interface so callers can either preload with
 * load() and display later with show(), or call show() alone to load and display in one step.
 * Every load goes through Entry.initAd, whose success callback replaces any earlier ad object,
 * attaches a listener and starts loading. Readiness is tracked in isReady, and SDK events are
 * forwarded to the most recently supplied IECAdListener. While the interstitial is on screen the
 * shared banner and visible feeds held by Entry are hidden, and only feeds hidden this way are
 * shown again when it closes.
 */
package com.ec.union.oppoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.json.JSONObject;

public class Interstitial implements IECAd {

    private InterstitialAd interstitialAd;
    private IECAdListener mIECAdListener;

    /**
     * Set to true by load() and never reset here, so after any load() call show() no longer loads;
     * it only displays an ad that is already ready.
     */
    private boolean isFirstLoad;
    /**
     * Set in onAdReady and cleared on failure or close, so one successful load backs at most one
     * display.
     */
    private boolean isReady;

    @Override
    public void show(final Activity activity, ViewGroup parentView, String posId, JSONObject adArgs, IECAdListener listener) {
        mIECAdListener = listener;
        // Preloaded path: show() only displays a ready ad and reports a failure otherwise. Without
        // a prior load(), loadAd runs and onAdReady displays the ad itself.
        if (isFirstLoad) {
            if (isReady) {
                if (null != interstitialAd) {
                    interstitialAd.showAd();
                } else {
                    listener.onAdFailed(new ECAdError("oppo null == interstitialAd"));
                }
            } else {
                listener.onAdFailed(new ECAdError("oppo isReady == false"));
            }
        } else {
            loadAd(activity, posId);
        }
    }

    @Override
    public void entryAdScenario(String adScenario) {

    }

    @Override
    public void setVisibility(boolean visibility) {
    }

    @Override
    public void load(final Activity activity, ViewGroup parentView, String posId, JSONObject adArgs, IECAdListener listener) {
        mIECAdListener = listener;
        // Must be set before loadAd so that onAdReady passes readiness to the listener instead of
        // showing the ad at once.
        isFirstLoad = true;
        loadAd(activity, posId);
    }

    public void loadAd(final Activity activity, final String posId) {
        // The application context is used for SDK init, while the activity itself is kept by the
        // callbacks to build the ad and to run UI work.
        Entry.initAd(activity.getApplicationContext(), new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // The previous instance is destroyed before being replaced, so repeated loads keep
                // only one SDK ad object alive.
                if (null != interstitialAd) {
                    interstitialAd.destroyAd();
                }
                interstitialAd = new InterstitialAd(activity, posId);
                interstitialAd.setAdListener(new IInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        //广告数据加载成功回调
                        Ut.logI("oppo interstitial onAdReady");
                        isReady = true;
                        // Without a prior load() the ad is shown as soon as it is ready
                        if (!isFirstLoad) {
                            // The show is posted to the main looper 300 ms later. The null check
                            // is repeated inside because onDestroy may clear the field within that
                            // delay.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != interstitialAd) {
                                        interstitialAd.showAd();
                                    }
                                }
                            }, 300);
                        } else {
                            if (null != mIECAdListener) {
                                mIECAdListener.onAdReady();
                            }
                        }
                    }

                    @Override
                    public void onAdShow() {
                        //广告视图展示回调
                        if (null != mIECAdListener) {
                            mIECAdListener.onAdShow();
                        }
                        // Banner and feed visibility is changed on the UI thread because this
                        // callback's thread is not guaranteed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != Entry.adBanner) {
                                    if (Entry.adBanner.mVisibility) {
                                        Entry.adBanner.setVisibility(false);
                                    }
                                }

                                if (Entry.adFeeds.size() > 0) {
                                    for (Feed feed : Entry.adFeeds) {
                                        if (feed.mVisibility) {
                                            feed.setVisibility(false);
                                            // This flag records that the interstitial hid the
                                            // feed. onAdClose then restores only these feeds and
                                            // leaves feeds hidden for other reasons alone.
                                            feed.isHiddenFeedExternal = true;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // This overload only clears readiness and passes nothing to the listener;
                        // the (int, String) overload below reports the error.
                        isReady = false;
                    }

                    @Override
                    public void onAdClick() {
                        //广告点击行为回调
                        if (null != mIECAdListener) {
                            mIECAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //广告视图关闭回调
                        isReady = false;
                        if (null != mIECAdListener) {
                            mIECAdListener.onAdDismissed();
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only flagged feeds are restored here; the banner hidden in
                                // onAdShow is not touched on close.
                                if (Entry.adFeeds.size() > 0) {
                                    for (Feed feed : Entry.adFeeds) {
                                        if (feed.isHiddenFeedExternal) {
                                            feed.setVisibility(true);
                                            feed.isHiddenFeedExternal = false;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        isReady = false;
                        if (null != mIECAdListener) {
                            mIECAdListener.onAdFailed(new ECAdError(code, msg));
                        }
                    }
                });
                interstitialAd.loadAd();
            }

            @Override
            public void onFailed(String msg) {
                // Init failure happens before any ad object is created, so isReady keeps its
                // previous value.
                mIECAdListener.onAdFailed(new ECAdError(msg));
            }
        });
    }

    @Override
    public boolean isReady() {
        // Reflects only the SDK callbacks above; it does not ask the SDK directly.
        return isReady;
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Nulling the field makes a pending delayed show from onAdReady do nothing and lets the
        // next load start from scratch.
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            interstitialAd = null;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }
}
