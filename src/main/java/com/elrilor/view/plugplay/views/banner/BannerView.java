/*
 * Hosts banner creatives that an AdViewManager loads, and passes the manager's events on to every
 * registered BannerViewListener through executeOnMainThread. Both constructors first collect
 * settings, either from layout attributes or from a domain and ad unit id, and then call init,
 * which builds the manager and applies the collected strings to it. The anonymous manager listener
 * shares state with the outer view: it stores the first creative of each loaded transaction in
 * mCurrentCreativeLoaded, and it updates the creative currently shown through the base class. show
 * checks that stored creative before asking the manager to display, and destroy releases it.
 */
package com.elrilor.view.plugplay.views.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.models.AdDetails;
import com.elrilor.view.plugplay.models.HTMLCreative;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.utils.logger.OXLog;
import com.elrilor.view.plugplay.views.AdViewManager;
import com.elrilor.view.plugplay.views.AdViewManagerListener;
import com.elrilor.view.plugplay.views.base.BaseAdView;
import com.elrilor.view.plugplay.views.webview.mraid.Views;

import java.util.ArrayList;

public class BannerView extends BaseAdView {

    /**
     * Attribute names matched in reflectAttrs; their values are held as strings until
     * setAdViewManagerValues applies them.
     */
    private static final String ATTR_FLEX_AD_SIZE = "flexAdSize";
    private static final String ATTR_AUTO_DISPLAY_ON_LOAD = "autoDisplayOnLoad";
    private static final String ATTR_AUTO_REFRESH_DELAY = "autoRefreshDelay";
    private static final String ATTR_AUTO_REFRESH_MAX = "autoRefreshMax";

    private static String TAG = BannerView.class.getSimpleName();
    /**
     * Raw attribute strings stay null when the attribute is absent or the domain/ad-unit
     * constructor is used, and the string setters then leave defaults in place.
     */
    private String mAutoDisplayOnLoadString;
    private String mAutoRefreshDelayString;
    private String mAutoRefreshMaxString;
    /**
     * Replaced on each load that carries at least one creative factory; show inspects it and
     * destroy releases it.
     */
    private AbstractCreative mCurrentCreativeLoaded;

    /**
     * Kept in registration order with no duplicate check, so a listener added twice receives every
     * event twice.
     */
    private ArrayList<BannerViewListener> mBannerViewListeners = new ArrayList<>();
    private String mFlexAdSizeString;

    /**
     * Handed to the AdViewManager in setAdViewManagerValues; each callback is translated into
     * BannerViewListener calls or changes to the displayed child view.
     */
    private AdViewManagerListener mOnAdViewManagerListener = new AdViewManagerListener() {
        // Lets display() run only when a creative differs from the one last put in or removed from
        // view.
        private AbstractCreative mLastCreativeShown;

        @Override
        public void adLoaded(final OxTransaction oxTransaction) {
            // With an empty factory list the previous creative stays in mCurrentCreativeLoaded,
            // but listeners are still told of a load.
            if (oxTransaction.creativeFactories.size() > 0) {
                mCurrentCreativeLoaded = oxTransaction.creativeFactories.get(0).creative;
                mCurrentCreativeLoaded.createOmAdSession();
            }
            // Failures while building details or scheduling callbacks are logged and not passed to
            // the manager.
            try {
                // One AdDetails instance is shared by all listeners of this load.
                final AdDetails adDetails = new AdDetails();
                adDetails.transactionId = oxTransaction.getTransactionState();
                for (final BannerViewListener adEventListener : mBannerViewListeners) {
                    executeOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            adEventListener.adDidLoad(BannerView.this, adDetails);
                        }
                    });
                }
            } catch (Exception e) {
                OXLog.error(TAG, "adLoaded failed: " + Log.getStackTraceString(e));
            }

        }

        @Override
        public void creativeReadyForImmediateDisplay(final AbstractCreative creative) {

            // A creative without a view is dropped: no display event, and the child views stay
            // unchanged.
            if (creative.view == null) {
                OXLog.error(TAG, "Creative has no view");
                return;
            }

            // End cards do not notify listeners of a display
            if (!(creative instanceof HTMLCreative) || !((HTMLCreative) creative).isEndCard()) {
                for (final BannerViewListener adEventListener : mBannerViewListeners) {
                    executeOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            adEventListener.adDidDisplay(BannerView.this);
                        }
                    });
                }
            }

            // The current creative is recorded before the view swap, and removeAllViews clears any
            // earlier creative's view so only one is attached.
            setCurrentCreativeShown(creative);
            removeAllViews();
            addView(creative.getCreativeView());
            // Example: a creative removed by removeCreativeFromDisplay becomes mLastCreativeShown,
            // so showing it again re-attaches its view without a second display() call.
            if (!creative.equals(mLastCreativeShown)) {
                creative.display();
            }

            mLastCreativeShown = creative;

        }

        @Override
        public void failedToLoad(AdException adException) {
            // Load failures reach listeners as adDidFailToLoad, the same callback used for show
            // and hide errors.
            notifyErrorListeners(adException);
        }

        @Override
        public void creativeInterstitialDidClose(AbstractCreative creative) {

        }

        @Override
        public void removeCreativeFromDisplay(AbstractCreative lastCreativeShown) {

            AbstractCreative currentCreativeShown = getCurrentCreativeShown();
            // Acts only when the named creative is the one on screen; otherwise neither the view
            // nor mLastCreativeShown changes.
            if (currentCreativeShown != null && currentCreativeShown.equals(lastCreativeShown)) {
                removeView(currentCreativeShown.getCreativeView());
                // Recording the removed creative means a later immediate-display of it skips
                // display().
                this.mLastCreativeShown = lastCreativeShown;
                setCurrentCreativeShown(null);

            }
        }

        @Override
        public void adCompleted() {
            for (final BannerViewListener adEventListener : mBannerViewListeners) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.adDidComplete(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeWasClicked(AbstractCreative creative, String url) {
            for (final BannerViewListener adEventListener : mBannerViewListeners) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.adWasClicked(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeClickthroughDidClose(AbstractCreative creative) {
            for (final BannerViewListener adEventListener : mBannerViewListeners) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.adClickThroughDidClose(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeDidExpand(AbstractCreative creative) {
            for (final BannerViewListener adEventListener : mBannerViewListeners) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.adDidExpand(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void creativeDidCollapse(AbstractCreative creative) {
            for (final BannerViewListener adEventListener : mBannerViewListeners) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adEventListener.adDidCollapse(BannerView.this);
                    }
                });
            }
        }

        @Override
        public void replaceWithCreative(final AbstractCreative creative) {

            // State is updated at once, but the view is attached later on the main thread; unlike
            // creativeReadyForImmediateDisplay, it removes no other children, calls no display()
            // and notifies no listeners. A null creative just clears the current one.
            mLastCreativeShown = creative;
            setCurrentCreativeShown(creative);

            if (creative != null && creative.view != null) {
                executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // An Android view can have only one parent, so it is detached first;
                        // addView would throw if it were still attached elsewhere.
                        Views.removeFromParent(creative.view);
                        BannerView.this.addView(creative.view);
                    }
                });

            }
        }

        @Override
        public boolean isCurrentlyDisplayingACreative() {
            return getCurrentCreativeShown() != null;
        }
    };
    private String mDomain;
    private String mAdUnitId;

    /**
     * Attributes are read before init so that init can apply them to the new manager.
     */
    public BannerView(Context context, AttributeSet attrs) throws AdException {
        super(context, attrs);
        reflectAttrs(attrs);
        init();
    }

    /**
     * No auto-display or refresh strings are set on this path, so init keeps the defaults: auto
     * display on and the configuration's own refresh values.
     */
    public BannerView(Context context, String domain, String adUnitId) throws AdException {
        super(context);
        this.mDomain = domain;
        this.mAdUnitId = adUnitId;
        init();
    }

    /**
     * Once a field is non-null, later attributes do not overwrite it; flex size uses isBlank
     * instead, so a blank value can still be replaced by a later attribute.
     */
    private void reflectAttrs(AttributeSet attrs) {
        if (attrs == null) {
            OXLog.debug(TAG, "reflectAttrs No attributes provided.");
            return;
        }
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (mDomain == null) {
                mDomain = getAttributeValue(attrs, i, "domain");
            }
            if (mAdUnitId == null) {
                mAdUnitId = getAttributeValue(attrs, i, "adUnitID");
            }
            if (mAutoDisplayOnLoadString == null) {
                mAutoDisplayOnLoadString = getAttributeValue(attrs, i, ATTR_AUTO_DISPLAY_ON_LOAD);
            }
            if (mAutoRefreshDelayString == null) {
                mAutoRefreshDelayString = getAttributeValue(attrs, i, ATTR_AUTO_REFRESH_DELAY);
            }
            if (mAutoRefreshMaxString == null) {
                mAutoRefreshMaxString = getAttributeValue(attrs, i, ATTR_AUTO_REFRESH_MAX);
            }
            if (Utils.isBlank(mFlexAdSizeString)) {
                mFlexAdSizeString = getAttributeValue(attrs, i, ATTR_FLEX_AD_SIZE);
            }
        }
    }

    /**
     * Any failure in base init or manager setup, including a NumberFormatException from a
     * non-numeric refresh string, is rethrown as AdException.
     */
    @Override
    protected void init() throws AdException {

        try {
            super.init();
            setAdViewManagerValues();
        } catch (Exception e) {
            throw new AdException("Initialization failed",
                    "BannerView initialization failed: " + Log.getStackTraceString(e));
        }

    }

    /**
     * Must run after the attribute fields are filled and before any other method touches
     * mAdViewManager, because every setter and getter here dereferences it.
     */
    private void setAdViewManagerValues() throws Exception {
        mAdViewManager = new AdViewManager(getContext(), mOnAdViewManagerListener, null);
        mAdViewManager.auid = mAdUnitId;
        mAdViewManager.domain = mDomain;
        mAdViewManager.adUnitIdentifierType = AdConfiguration.AdUnitIdentifierType.BANNER;
        setAutoDisplayOnLoad(mAutoDisplayOnLoadString);
        setAutoRefreshDelay(mAutoRefreshDelayString);
        setAutoRefreshMax(mAutoRefreshMaxString);
        setFlexAdSize(mFlexAdSizeString);

    }

    /**
     * An HTML creative that is not yet resolved is refused and reported through adDidFailToLoad;
     * other exceptions are reported the same way, using their message.
     */
    public void show() {
        try {
            if (mCurrentCreativeLoaded instanceof HTMLCreative && !((HTMLCreative) mCurrentCreativeLoaded).isResolved()) {
                OXLog.error(TAG, "Banner failed to show: HTML has not been resolved yet");
                notifyErrorListeners(new AdException("SDK internal error", "HTML has not been resolved yet"));
                return;
            }
            mAdViewManager.show();
        } catch (Exception e) {
            OXLog.error(TAG, "Banner failed to show:" + Log.getStackTraceString(e));
            notifyErrorListeners(new AdException("SDK internal error", e.getMessage()));
        }
    }

    public void hide() {
        try {
            // Passes the creative currently shown, which is null when nothing is displayed.
            mAdViewManager.hide(getCurrentCreativeShown());
        } catch (Exception e) {
            OXLog.error(TAG, "Ad failed to hide:" + Log.getStackTraceString(e));
            notifyErrorListeners(new AdException("SDK internal error", e.getMessage()));
        }
    }

    @Override
    public void destroy() {
        // The base teardown runs first, then the last loaded creative is destroyed if one exists.
        super.destroy();
        if (mCurrentCreativeLoaded != null) {
            mCurrentCreativeLoaded.destroy();
        }
    }


    /**
     * Errors from loading, show and hide all arrive as adDidFailToLoad.
     */
    @Override
    protected void notifyErrorListeners(final AdException adException) {
        for (final BannerViewListener adEventListener : mBannerViewListeners) {
            executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adEventListener.adDidFailToLoad(BannerView.this, adException);
                }
            });
        }
    }

    /**
     * Only the exact string "false" turns auto display off: null, "", "true" and "False" all give
     * true.
     */
    private void setAutoDisplayOnLoad(String autoDisplayOnLoad) {
        boolean auto = true;
        if (!(TextUtils.isEmpty(autoDisplayOnLoad) || autoDisplayOnLoad.equals("true")) && autoDisplayOnLoad.equals("false")) {
            auto = false;
        }
        mAdViewManager.autoDisplayOnLoad = auto;
    }

    /**
     * Example: "30" sets 30, while "0" or "-5" sets 0. An empty string leaves the configuration
     * unchanged, and "abc" throws out of init.
     */
    private void setAutoRefreshDelay(String delay) {
        if (!TextUtils.isEmpty(delay)) {
            int delayVal = Integer.parseInt(delay);
            if (delayVal <= 0) {
                mAdViewManager.adLoadManager.adConfiguration.setAutoRefreshDelay(0);
            } else {
                mAdViewManager.adLoadManager.adConfiguration.setAutoRefreshDelay(delayVal);
            }
        }
    }

    /**
     * Parsed as given with no clamping, so a negative number is stored as is.
     */
    private void setAutoRefreshMax(String max) {
        if (!TextUtils.isEmpty(max)) {
            mAdViewManager.adLoadManager.adConfiguration.autoRefreshMax = Integer.parseInt(max);
        }
    }

    public void addAdEventListener(BannerViewListener listener) {
        try {
            mBannerViewListeners.add(listener);
        } catch (Exception e) {
            OXLog.error(TAG, Log.getStackTraceString(e));
        }
    }

    public void setAutoDisplayOnLoad(boolean autoDisplayOnLoad) {
        try {
            mAdViewManager.autoDisplayOnLoad = autoDisplayOnLoad;
        } catch (Exception e) {
            OXLog.error(TAG, "setAutoDisplayOnLoad failed: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Unlike the string form used at init, this does not clamp negative values to 0.
     */
    public void setAutoRefreshDelay(int autoRefreshDelay) {
        try {
            mAdViewManager.adLoadManager.adConfiguration.setAutoRefreshDelay(autoRefreshDelay);
        } catch (Exception e) {
            OXLog.error(TAG, "setAutoRefreshDelay failed: " + Log.getStackTraceString(e));
        }
    }

    public int getAutoRefreshDelay() {
        try {
            return mAdViewManager.adLoadManager.adConfiguration.getAutoRefreshDelay();
        } catch (Exception e) {
            OXLog.error(TAG, "getAutoRefreshDelay failed: " + Log.getStackTraceString(e));
        }
        // -1 means the lookup threw; it is not a real delay.
        return -1;
    }

    public void setAutoRefreshMax(int autoRefreshMax) {
        try {
            mAdViewManager.adLoadManager.adConfiguration.autoRefreshMax = autoRefreshMax;
        } catch (Exception e) {
            OXLog.error(TAG, "setAutoRefreshMax failed: " + Log.getStackTraceString(e));
        }
    }

    public int getAutoRefreshMax() {
        try {
            return mAdViewManager.adLoadManager.adConfiguration.autoRefreshMax;
        } catch (Exception e) {
            OXLog.error(TAG, "getAutoRefreshMax failed: " + Log.getStackTraceString(e));
        }
        // -1 means the lookup threw.
        return -1;
    }


    public void setFlexAdSize(String flexAdSize) {
        try {
            // Blank input is ignored, so the previous flex size stays.
            if (Utils.isNotBlank(flexAdSize)) {
                mAdViewManager.adLoadManager.adConfiguration.flexAdSize = flexAdSize;
            }
        } catch (Exception e) {
            OXLog.error(TAG, "setFlexAdSize failed: " + Log.getStackTraceString(e));
        }
    }

    public String getFlexAdSize() {
        // Unlike the other getters this is not wrapped, so a failing lookup throws to the caller.
        return mAdViewManager.adLoadManager.adConfiguration.flexAdSize;
    }
}
