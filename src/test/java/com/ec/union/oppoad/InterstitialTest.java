/*
 * Drives the interstitial through the host listener against the OPPO SDK classes under
 * Robolectric's paused main looper, recording each callback as a string and each error as its code
 * and message. setUp resets Entry's static state so each test starts uninitialised, and idle()
 * delivers the posted load results and dialog close callbacks.
 */
package com.ec.union.oppoad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final List<String> calls = new ArrayList<>();
    private final IECAdListener listener = new IECAdListener() {
        public void onAdReady() { calls.add("ready"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdDismissed() { calls.add("dismissed"); }
        public void onAdFailed(ECAdError error) { calls.add(error.code + " " + error.msg); }
    };
    private final IECAd ad = new Interstitial();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Entry inits the SDK once per process.
        Field isInited = Entry.class.getDeclaredField("isInited");
        isInited.setAccessible(true);
        // Otherwise a success in an earlier test would skip init and hide the init failures.
        isInited.set(null, false);
        // Static slots outlive a test, so a banner or feed set in one would leak into the next.
        Entry.adBanner = null;
        Entry.adFeeds.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setAppId("30000001");
    }

    private void setAppId(String appId) {
        Bundle metaData = new Bundle();
        metaData.putString("OPPO_APP_ID", appId);
        activity.getApplicationInfo().metaData = metaData;
    }

    private void load(String posId) {
        ad.load(activity, null, posId, null, listener);
    }

    private void show() {
        ad.show(activity, null, "pos", null, listener);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
    }

    @Test
    public void preloadThenShowClickAndCloseNeedsAFreshLoad() {
        load("pos");
        idle();
        assertCalls("ready");
        assertTrue(ad.isReady());

        show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle();
        assertCalls("ready", "show", "click", "dismissed");
        assertFalse(ad.isReady());

        show();
        // The fifth entry: a closed ad is spent, so showing again is refused until the next load.
        assertEquals("-1 oppo isReady == false", calls.get(4));
    }

    @Test
    public void showWithoutPreloadShows300msAfterReady() {
        show();
        idle();
        assertCalls();
        // The show comes 300 ms after ready, which idle() alone does not reach because it runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertCalls("show");
    }

    @Test
    public void refusalsBeforeReadyAndAfterDestroyWhichTakesTheAdDown() {
        load("pos");
        // Called before the posted ready is delivered, so it is refused.
        show();
        assertCalls("-1 oppo isReady == false");
        idle();
        show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        ad.onDestroy(activity);
        idle();
        // onDestroy dismisses the open dialog without a close callback, so no dismissed entry is
        // recorded.
        assertFalse(dialog.isShowing());
        show();
        assertCalls("-1 oppo isReady == false", "ready", "show", "-1 oppo null == interstitialAd");
    }

    @Test
    public void initAndLoadFailuresReachTheListenerAndInitRunsOnce() {
        // Trace: no meta-data fails in Entry; an empty id fails in the SDK; a good id with an
        // empty posId inits, then fails with 10002 after idle; the last load succeeds though the
        // meta-data is gone, because init is already done.
        activity.getApplicationInfo().metaData = null;
        load("pos");
        setAppId("");
        load("pos");
        setAppId("30000001");
        load("");
        idle();
        activity.getApplicationInfo().metaData = null;
        load("pos");
        idle();
        assertCalls("-1 oppo init failed: no OPPO_APP_ID meta-data", "-1 oppo init failed: appId is empty",
                "10002 posId is empty", "ready");
    }

    @Test
    public void showHidesVisibleBannerAndFeedsAndCloseShowsOnlyThoseFeeds() {
        Entry.adBanner = new Banner();
        Entry.adBanner.setVisibility(true);
        Feed visible = new Feed();
        visible.setVisibility(true);
        Feed hidden = new Feed();
        Entry.adFeeds.addAll(Arrays.asList(visible, hidden));
        load("pos");
        idle();

        show();
        // After close only the feed that was visible is shown again; the banner and the feed that
        // was already hidden stay hidden.
        assertFalse(Entry.adBanner.mVisibility);
        assertFalse(visible.mVisibility);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(visible.mVisibility);
        assertFalse(hidden.mVisibility);
        assertFalse(Entry.adBanner.mVisibility);
    }
}
