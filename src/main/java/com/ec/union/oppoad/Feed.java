package com.ec.union.oppoad;

/** A feed ad's visibility; isHiddenFeedExternal marks a feed that an interstitial hid. */
public class Feed {
    public boolean mVisibility;
    public boolean isHiddenFeedExternal;

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }
}
