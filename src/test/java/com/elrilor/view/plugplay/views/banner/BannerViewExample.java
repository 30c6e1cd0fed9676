/*
 * Drives the banner as an app would, against a local ad server. It runs a banner made in code that
 * displays and refreshes once, one the app shows and hides, one inflated from a layout that is
 * tapped, expanded and closed, and one for an unknown unit. All the banners share one EventLog, so
 * each waitFor count is the running total of events so far.
 */
package com.elrilor.view.plugplay.views.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.elrilor.view.plugplay.example.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

/**
 * Does an app's part, and no more, for the banner: run it with mvn -q test -Dtest=BannerViewExample.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewExample {

    @Test
    public void runAsAnApp() throws Exception {
        AdServer server = new AdServer(18089);  // the port that the app's layout names
        server.addAdUnit("banner-1", Arrays.asList("<a href=\"https://example.com/landing\">Banner one</a>"));
        server.addAdUnit("banner-2", Arrays.asList("<p>Banner two</p>"));
        server.addAdUnit("layout-banner", Arrays.asList("<a href=\"https://example.com/offer\">Offer</a>"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout);
        EventLog log = new EventLog(true);

        System.out.println("== banner-1, made in code, displays on load and refreshes once after 30 s");
        BannerView first = new BannerView(activity, server.domain(), "banner-1");
        first.addAdEventListener(log);
        first.setAutoRefreshDelay(30);
        first.setAutoRefreshMax(1);
        layout.addView(first);
        first.load();
        // Event 1 is the load, event 2 the automatic display.
        log.waitFor(2);
        System.out.println("banner-1 shows " + first.getChildAt(0));
        // Runs the refresh posted 30 s after load; it loads and displays again (events 3 and 4).
        // The refresh count then equals the max of 1, so no further refresh is posted.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        log.waitFor(4);

        System.out.println("== banner-2, shown by the app");
        BannerView second = new BannerView(activity, server.domain(), "banner-2");
        second.addAdEventListener(log);
        // With auto display off, load only reports the ad (event 5).
        second.setAutoDisplayOnLoad(false);
        layout.addView(second);
        second.load();
        log.waitFor(5);
        // The WebView has not finished its page yet, so this show is reported as a failure (event
        // 6) and nothing is added.
        second.show();
        log.waitFor(6);
        EventLog.finishPage(second);
        // Now resolved, the creative displays (event 7).
        second.show();
        log.waitFor(7);
        System.out.println("banner-2 shows " + second.getChildAt(0));
        second.hide();
        System.out.println("banner-2 hidden: " + second.getChildCount() + " child views");
        second.show();
        log.waitFor(8);

        System.out.println("== the app's layout: a banner from its attributes, tapped, expanded and closed");
        LayoutInflater.from(activity).inflate(R.layout.banner_example, layout);
        BannerView fromLayout = layout.findViewById(R.id.banner);
        System.out.println("refresh delay " + fromLayout.getAutoRefreshDelay() + ", max " + fromLayout.getAutoRefreshMax()
                + ", flex ad size " + fromLayout.getFlexAdSize());
        fromLayout.addAdEventListener(log);
        fromLayout.load();
        log.waitFor(9);
        WebView webView = EventLog.finishPage(fromLayout);
        fromLayout.show();
        log.waitFor(10);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls the WebView's client as a followed link would: the tap is reported (event 11) and
        // an overlay opens on the landing page; dismissing it below gives event 12.
        client.shouldOverrideUrlLoading(webView, "https://example.com/offer");
        log.waitFor(11);
        System.out.println("overlay open: " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        log.waitFor(12);
        // Expand moves the creative into a dialog (event 13); the first close collapses it back
        // (event 14); the second, with nothing expanded, completes the ad (event 15) and empties
        // the banner.
        client.shouldOverrideUrlLoading(webView, "mraid://expand");
        log.waitFor(13);
        client.shouldOverrideUrlLoading(webView, "mraid://close");
        log.waitFor(14);
        client.shouldOverrideUrlLoading(webView, "mraid://close");
        log.waitFor(15);
        System.out.println("after completion the layout's banner has " + fromLayout.getChildCount() + " child views");

        System.out.println("== an unknown ad unit");
        BannerView unknown = new BannerView(activity, server.domain(), "no-such-unit");
        unknown.addAdEventListener(log);
        unknown.load();
        log.waitFor(16);

        first.destroy();
        second.destroy();
        // Gives the impression threads time to reach the server before its count is printed.
        Thread.sleep(200);
        System.out.println("destroyed: banner-1 has " + first.getChildCount() + " child views; impressions at the server: "
                + server.impressions());
        server.stop();
    }
}
