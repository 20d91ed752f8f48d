// Stand-in for the host ad SDK's log helper (the SDK can't be had here).
package com.ec.union.ad.sdk;

import android.util.Log;

public class Ut {
    public static void logI(String msg) {
        Log.i("ECAd", msg);
    }
}
