package com.elrilor.view.plugplay.loading;

import android.content.Context;

import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.HTMLCreative;
import com.elrilor.view.plugplay.views.AdViewManager;

/**
 * Builds the creative of one piece of the server's HTML.
 */
public class CreativeFactory {

    /**
     * Null until createCreative runs; AdViewManager.show reads it from the first factory.
     */
    public AbstractCreative creative;
    private final String mHtml;

    public CreativeFactory(String html) {
        mHtml = html;
    }

    /** Runs on the main thread, where a WebView can be made. */
    public void createCreative(Context context, AdViewManager adViewManager, OxTransaction transaction) {
        // Each call builds a new WebView and replaces the previous creative.
        creative = new HTMLCreative(context, adViewManager, transaction, mHtml);
    }
}
