package com.elrilor.view.plugplay.models;

/**
 * How ads of one view are loaded: a refresh delay in seconds (0 for none), at most autoRefreshMax
 * refreshes, and the flex ad size asked of the server when set.
 */
public class AdConfiguration {

    public enum AdUnitIdentifierType {
        BANNER
    }

    /**
     * In seconds; AdViewManager multiplies it by 1000 for the handler.
     */
    private int mAutoRefreshDelay;
    /**
     * MAX_VALUE lets refreshes go on for as long as the delay is over 0.
     */
    public int autoRefreshMax = Integer.MAX_VALUE;
    public String flexAdSize;

    public int getAutoRefreshDelay() {
        return mAutoRefreshDelay;
    }

    public void setAutoRefreshDelay(int autoRefreshDelay) {
        mAutoRefreshDelay = autoRefreshDelay;
    }
}
