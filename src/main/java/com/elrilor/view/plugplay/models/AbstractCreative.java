/*
 * Base of a displayable creative: it keeps the view a subclass creates, its manager and its
 * transaction. createOmAdSession() builds the impression URL from the manager's domain at that
 * moment and the encoded transaction state. display() then sends a GET to that URL on a new
 * thread, so the two must run in that order.
 */
package com.elrilor.view.plugplay.models;

import android.net.Uri;
import android.view.View;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.utils.helpers.Utils;
import com.elrilor.view.plugplay.utils.logger.OXLog;
import com.elrilor.view.plugplay.views.AdViewManager;

/**
 * A creative of one transaction and the view that shows it.
 */
public abstract class AbstractCreative {

    private static final String TAG = AbstractCreative.class.getSimpleName();

    public View view;
    protected final AdViewManager mAdViewManager;
    private final OxTransaction mTransaction;
    private String mImpressionUrl;

    protected AbstractCreative(AdViewManager adViewManager, OxTransaction transaction) {
        mAdViewManager = adViewManager;
        mTransaction = transaction;
    }

    public View getCreativeView() {
        return view;
    }

    /** Sets up the impression that display() reports to the ad server. */
    public void createOmAdSession() {
        mImpressionUrl = "http://" + mAdViewManager.domain + "/impression?transactionState="
                + Uri.encode(mTransaction.getTransactionState());
    }

    /** Reports the impression off the main thread. */
    public void display() {
        // Captured now, so a later createOmAdSession call cannot change this request; the
        // anonymous Runnable also needs a final local.
        final String url = mImpressionUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Utils.httpGet(url);
                } catch (AdException e) {
                    // A failed report is only logged; nothing retries it.
                    OXLog.error(TAG, "Impression not reported: " + e.getMessage());
                }
            }
        }).start();
    }

    public abstract void destroy();
}
