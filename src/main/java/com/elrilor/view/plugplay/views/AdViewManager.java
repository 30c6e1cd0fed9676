package com.elrilor.view.plugplay.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.AdLoadManager;
import com.elrilor.view.plugplay.loading.CreativeFactory;
import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdConfiguration;

/**
 * Loads the ads of one view off the main thread, refreshes them and tells its listener, on the
 * main thread, what happens to them.
 */
public class AdViewManager {

    public String auid;
    public String domain;
    public AdConfiguration.AdUnitIdentifierType adUnitIdentifierType;
    public boolean autoDisplayOnLoad;
    public final AdLoadManager adLoadManager;

    private final Context mContext;
    private final AdViewManagerListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OxTransaction mTransaction;
    private int mRefreshCount;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshCount++;
            load();
        }
    };

    /**
     * @param adConfiguration the configuration to start from, or null for a default one
     */
    public AdViewManager(Context context, AdViewManagerListener listener, AdConfiguration adConfiguration) {
        mContext = context;
        mListener = listener;
        adLoadManager = new AdLoadManager(adConfiguration != null ? adConfiguration : new AdConfiguration());
    }

    /**
     * Asks the ad server for an ad; while the refresh delay is over 0, the next load follows that
     * many seconds later, at most autoRefreshMax times.
     */
    public void load() {
        mMainHandler.removeCallbacks(mRefresh);
        int delay = adLoadManager.adConfiguration.getAutoRefreshDelay();
        if (delay > 0 && mRefreshCount < adLoadManager.adConfiguration.autoRefreshMax) {
            mMainHandler.postDelayed(mRefresh, delay * 1000L);
        }
        final String loadDomain = domain;
        final String loadAuid = auid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final OxTransaction transaction = adLoadManager.load(loadDomain, loadAuid);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loaded(transaction);
                        }
                    });
                } catch (final AdException e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.failedToLoad(e);
                        }
                    });
                }
            }
        }).start();
    }

    /** A refreshed creative replaces one on display. */
    private void loaded(OxTransaction transaction) {
        for (CreativeFactory factory : transaction.creativeFactories) {
            factory.createCreative(mContext, this, transaction);
        }
        mTransaction = transaction;
        mListener.adLoaded(transaction);
        if (!transaction.creativeFactories.isEmpty()
                && (autoDisplayOnLoad || mListener.isCurrentlyDisplayingACreative())) {
            show();
        }
    }

    public void show() {
        mListener.creativeReadyForImmediateDisplay(mTransaction.creativeFactories.get(0).creative);
    }

    public void hide(AbstractCreative creative) {
        mListener.removeCreativeFromDisplay(creative);
    }

    /** Stops the refreshes. */
    public void destroy() {
        mMainHandler.removeCallbacks(mRefresh);
    }
}
