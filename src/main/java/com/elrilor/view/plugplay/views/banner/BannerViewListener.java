package com.elrilor.view.plugplay.views.banner;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AdDetails;

/**
 * Receives banner lifecycle events. Each call is posted through executeOnMainThread, and a
 * listener added twice is called twice.
 */
public interface BannerViewListener {
    
    /**
     * `adDidLoad` is called to notify delegate that an ad has loaded.
     * @param adView The banner view calling it.
     * @param adDetails A special object containing information about results.
     */
    void adDidLoad(BannerView adView, AdDetails adDetails);
    
    /**
     * `adDidFailToLoad:` is called to notify delegate that the ad failed to load.
     * @param adView The banner view calling it.
     * @param errorInfo A special object containing information about errors.
     */
    void adDidFailToLoad(BannerView adView, AdException errorInfo);

    /**
     * `adWasClicked` is called when the ad getting used is clicked.
     * @param adView The banner view calling it.
     */
    void adWasClicked(BannerView adView);

    /**
     * `adClickThroughDidClose` is called to notify delegate that the overlay displaying ad has been closed
     * @param adView The banner view calling it.
     */
    void adClickThroughDidClose(BannerView adView);

    /**
     * `adDidComplete` is called to notify delegate that the ad was completed.
     * @param adView The banner view calling it.
     */
    void adDidComplete(BannerView adView);

    /**
     * `adDidExpand` is called to notify delegate that the ad container expanded.
     * @param adView The banner view calling it.
     */
    void adDidExpand(BannerView adView);

    /**
     * `adDidCollapse` is called to notify delegate that the ad container collapsed.
     * @param adView The banner view calling it.
     */
    void adDidCollapse(BannerView adView);
    
    /**
     * `adDidDisplay` is called to notify delegate that the ad was displayed.
     * @param adView The banner view calling it.
     */
    void adDidDisplay(BannerView adView);

}
