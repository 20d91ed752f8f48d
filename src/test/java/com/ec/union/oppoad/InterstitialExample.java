/*
 * Runs one interstitial load, show, click and close against a Robolectric activity and prints each
 * listener callback. The app id and position id come from the -DappId and -DposId system
 * properties.
 */
package com.ec.union.oppoad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Does the host SDK's part and prints each callback; the README gives its command. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        // Without -DappId the key holds null, so init fails with the missing meta-data message.
        metaData.putString("OPPO_APP_ID", System.getProperty("appId"));
        activity.getApplicationInfo().metaData = metaData;
        // An empty default makes the load fail with code 10002.
        String posId = System.getProperty("posId", "");
        IECAdListener listener = new IECAdListener() {
            public void onAdReady() { System.out.println("onAdReady"); }
            public void onAdShow() { System.out.println("onAdShow"); }
            public void onAdClick() { System.out.println("onAdClick"); }
            public void onAdDismissed() { System.out.println("onAdDismissed"); }
            public void onAdFailed(ECAdError e) { System.out.println("onAdFailed " + e.code + " " + e.msg); }
        };
        IECAd ad = new Interstitial();
        ad.load(activity, null, posId, null, listener);
        // The load result is posted to the main looper, so it must run before show, or show is
        // refused as not ready.
        shadowOf(Looper.getMainLooper()).idle();
        ad.show(activity, null, posId, null, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (null != dialog) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ad.onDestroy(activity);
    }
}
