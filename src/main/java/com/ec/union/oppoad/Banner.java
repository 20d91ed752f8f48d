package com.ec.union.oppoad;

/** The banner ad's visibility, which an interstitial hides while it shows. */
public class Banner {
    public boolean mVisibility;

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }
}
