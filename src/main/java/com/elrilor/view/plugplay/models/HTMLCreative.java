package com.elrilor.view.plugplay.models;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrilor.view.plugplay.loading.OxTransaction;
import com.elrilor.view.plugplay.views.AdViewManager;

/**
 * A creative of HTML in a WebView; it is resolved once the WebView has finished loading it. The
 * URLs it opens, taps and rich-media commands, go to its AdViewManager.
 */
public class HTMLCreative extends AbstractCreative {

    /**
     * Set once the page finishes and never cleared.
     */
    private boolean mResolved;

    public HTMLCreative(Context context, AdViewManager adViewManager, OxTransaction transaction, String html) {
        super(adViewManager, transaction);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mResolved = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the URL out of this WebView; AdViewManager returns false
                // only for schemes other than mraid, http and https.
                return mAdViewManager.handleUrl(HTMLCreative.this, url);
            }
        });
        // The HTML comes from the string and is not fetched; onPageFinished then marks the
        // creative resolved.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        view = webView;
    }

    public boolean isResolved() {
        return mResolved;
    }

    /** Nothing here builds end cards. */
    public boolean isEndCard() {
        return false;
    }

    @Override
    public void destroy() {
        ((WebView) view).destroy();
    }
}
