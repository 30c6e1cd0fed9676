/*
 * Callbacks by which an AdViewManager tells its view about loads, failures, display changes, taps,
 * expansion and completion.
 */
package com.elrilor.view.plugplay.views;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.models.AbstractCreative;

/**
 * What an AdViewManager tells the view it serves, on the main thread.
 */
public interface AdViewManagerListener {

    void adLoaded(OxTransaction oxTransaction);

    void creativeReadyForImmediateDisplay(AbstractCreative creative);

    void failedToLoad(AdException adException);

    void creativeInterstitialDidClose(AbstractCreative creative);

    /**
     * Called by hide() and by a close command on a creative that is not expanded.
     */
    void removeCreativeFromDisplay(AbstractCreative lastCreativeShown);

    void adCompleted();

    void creativeWasClicked(AbstractCreative creative, String url);

    void creativeClickthroughDidClose(AbstractCreative creative);

    void creativeDidExpand(AbstractCreative creative);

    void creativeDidCollapse(AbstractCreative creative);

    void replaceWithCreative(AbstractCreative creative);

    /**
     * Asked after each load; true makes a newly loaded creative display even with auto display
     * off.
     */
    boolean isCurrentlyDisplayingACreative();
}
