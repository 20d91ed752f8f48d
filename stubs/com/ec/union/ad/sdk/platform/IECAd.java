// Stand-in for the host ad SDK's ad interface (the SDK can't be had here).
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IECAd {
    void show(Activity activity, ViewGroup parentView, String posId, JSONObject adArgs, IECAdListener listener);
    void entryAdScenario(String adScenario);
    void setVisibility(boolean visibility);
    void load(Activity activity, ViewGroup parentView, String posId, JSONObject adArgs, IECAdListener listener);
    boolean isReady();
    void onPause(Activity activity);
    void onResume(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Activity activity, Intent intent);
    void onSaveInstanceState(Activity activity, Bundle outState);
    void onConfigurationChanged(Activity activity, Configuration newConfig);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
}
