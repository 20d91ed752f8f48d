// Stand-in for the OPPO ad SDK's init (an ad service, not rebuilt): it records that the SDK is up.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;

public class MobAdManager {
    public interface InitListener {
        void onSuccess();
        void onFailed(String reason);
    }

    private static boolean inited;

    public static void init(Context context, String appId, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed("appId is empty");
            return;
        }
        inited = true;
        listener.onSuccess();
    }

    public static boolean isInited() {
        return inited;
    }
}
