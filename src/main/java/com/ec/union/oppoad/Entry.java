/*
 * Starts the OPPO ad SDK with the app id from the manifest's OPPO_APP_ID meta-data, and keeps
 * static banner and feed slots for other ad code. initAd answers its listener on each path: at
 * once when already started, with a failure when no id is found, and otherwise from the SDK's
 * callback.
 */
package com.ec.union.oppoad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.ArrayList;
import java.util.List;

/** The banner and feeds that an interstitial hides, and the one-time init of the OPPO SDK. */
public class Entry {

    public static Banner adBanner;
    public static List<Feed> adFeeds = new ArrayList<>();

    /**
     * Set only on SDK success, so after a failed init the next initAd call tries again.
     */
    private static boolean isInited;

    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String msg);
    }

    public static void initAd(Context context, final IAdInitListener listener) {
        if (isInited) {
            listener.onSuccess();
            return;
        }
        Object appId = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A numeric android:value is an Integer.
            appId = null == metaData ? null : metaData.get("OPPO_APP_ID");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup throws; a value of any type is passed on through
        // toString.
        if (null == appId) {
            listener.onFailed("oppo init failed: no OPPO_APP_ID meta-data");
            return;
        }
        MobAdManager.init(context, appId.toString(), new MobAdManager.InitListener() {
            @Override
            public void onSuccess() {
                isInited = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(String reason) {
                listener.onFailed("oppo init failed: " + reason);
            }
        });
    }
}
