// Stand-in for the host ad SDK's ad error (the SDK can't be had here).
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    public final int code;
    public final String msg;

    public ECAdError(String msg) {
        this(-1, msg);
    }

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
