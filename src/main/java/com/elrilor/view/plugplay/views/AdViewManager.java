package com.elrilor.view.plugplay.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.AdLoadManager;
import com.elrilor.view.plugplay.loading.CreativeFactory;
import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.views.webview.mraid.Views;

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
    /**
     * Bound to the main looper, so refreshes, loaded and the listener run on the main thread
     * whatever thread built this manager.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OxTransaction mTransaction;
    /**
     * Counts refreshes only: a load called by hand does not raise it, and nothing resets it.
     */
    private int mRefreshCount;
    private Dialog mExpandedDialog;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            // Counted before loading, so with autoRefreshMax 1 the refreshed load sees 1 and
            // schedules no more.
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
        // Dropping a pending refresh first keeps at most one scheduled, whether load is called by
        // hand or by mRefresh.
        mMainHandler.removeCallbacks(mRefresh);
        int delay = adLoadManager.adConfiguration.getAutoRefreshDelay();
        // The next refresh is scheduled before this load's result, and so whether it succeeds or
        // fails. Example: delay 30, max 1: the first load schedules a refresh at 30 s; that
        // refresh raises the count to 1 and schedules none.
        if (delay > 0 && mRefreshCount < adLoadManager.adConfiguration.autoRefreshMax) {
            // 1000L keeps the product a long, so a delay over about 2.1 million seconds cannot
            // overflow int.
            mMainHandler.postDelayed(mRefresh, delay * 1000L);
        }
        // Copied so that changing domain or auid during the request does not affect it.
        final String loadDomain = domain;
        final String loadAuid = auid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final OxTransaction transaction = adLoadManager.load(loadDomain, loadAuid);
                    // Results are posted back because the creatives' WebViews must be made on the
                    // main thread.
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
        // Every creative gets built, though show displays only the first.
        for (CreativeFactory factory : transaction.creativeFactories) {
            factory.createCreative(mContext, this, transaction);
        }
        // Set before adLoaded, so the listener may call show() from it.
        mTransaction = transaction;
        mListener.adLoaded(transaction);
        // An answer without creatives leaves the display alone. Otherwise a refresh replaces a
        // creative on display even with autoDisplayOnLoad off.
        if (!transaction.creativeFactories.isEmpty()
                && (autoDisplayOnLoad || mListener.isCurrentlyDisplayingACreative())) {
            show();
        }
    }

    public void show() {
        // Needs a load that has delivered a transaction with at least one creative.
        mListener.creativeReadyForImmediateDisplay(mTransaction.creativeFactories.get(0).creative);
    }

    public void hide(AbstractCreative creative) {
        mListener.removeCreativeFromDisplay(creative);
    }

    /**
     * Handles a URL that a creative opens: mraid://expand and mraid://close are rich-media
     * commands; an http or https URL is a tap on the ad, whose landing page opens in an overlay.
     * Returns whether the URL was handled here.
     */
    public boolean handleUrl(final AbstractCreative creative, String url) {
        Uri uri = Uri.parse(url);
        // mraid URLs are always consumed, unknown commands too, so the WebView never tries to load
        // them.
        if ("mraid".equals(uri.getScheme())) {
            if ("expand".equals(uri.getHost())) {
                expand(creative);
            } else if ("close".equals(uri.getHost())) {
                close(creative);
            }
            return true;
        }
        // Other schemes are left to the WebView.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return false;
        }
        // The listener hears of the click before the overlay opens.
        mListener.creativeWasClicked(creative, url);
        final WebView landingPage = new WebView(mContext);
        landingPage.loadUrl(url);
        Dialog overlay = fullScreenDialog(landingPage);
        overlay.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The landing page's WebView is destroyed however the overlay closes.
                landingPage.destroy();
                mListener.creativeClickthroughDidClose(creative);
            }
        });
        overlay.show();
        return true;
    }

    private Dialog fullScreenDialog(View content) {
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        return dialog;
    }

    /** Moves the creative's view into a full-screen dialog; dismissing it collapses the creative. */
    private void expand(final AbstractCreative creative) {
        // One expansion at a time; expand while expanded is ignored.
        if (mExpandedDialog != null) {
            return;
        }
        // A view can have only one parent, so it must leave the banner before going into the
        // dialog.
        Views.removeFromParent(creative.view);
        mExpandedDialog = fullScreenDialog(creative.view);
        mExpandedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared first, so a close after the collapse counts as completion.
                mExpandedDialog = null;
                mListener.creativeDidCollapse(creative);
                mListener.replaceWithCreative(creative);
            }
        });
        mExpandedDialog.show();
        mListener.creativeDidExpand(creative);
    }

    /** Collapses an expanded creative; one that is not expanded is done and leaves the display. */
    private void close(AbstractCreative creative) {
        if (mExpandedDialog != null) {
            // Dismissing runs the listener set in expand, which makes the collapse callbacks.
            mExpandedDialog.dismiss();
        } else {
            mListener.removeCreativeFromDisplay(creative);
            mListener.adCompleted();
        }
    }

    /** Stops the refreshes. */
    public void destroy() {
        // Only the scheduled refresh is cancelled; a load already running still reports to the
        // listener.
        mMainHandler.removeCallbacks(mRefresh);
    }
}
