/*
 * Runs banners against a local ad server under Robolectric and checks them through the events they
 * log and the child views they hold. The tests cover loading and display, settings, refresh,
 * destroy, each kind of load failure, layout attributes, and taps, expansion and close commands.
 */
package com.elrilor.view.plugplay.views.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.example.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private static final String HTML = "<p>Banner</p>";

    private AdServer server;
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty log.
     */
    private final EventLog log = new EventLog(false);

    @Before
    public void setUp() throws Exception {
        server = new AdServer(0);
        server.addAdUnit("banner", Arrays.asList(HTML));
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each banner reports to the shared log and becomes the activity's content, replacing any
     * earlier one.
     */
    private BannerView banner(String domain, String auid) throws Exception {
        BannerView banner = new BannerView(activity, domain, auid);
        banner.addAdEventListener(log);
        activity.setContentView(banner);
        return banner;
    }

    /**
     * Impressions are sent on background threads, so this polls up to 200 times at 10 ms. It then
     * waits 100 ms more, so a late extra impression would still break the equality.
     */
    private void waitForImpressions(int count) throws InterruptedException {
        for (int i = 0; i < 200 && server.impressions() < count; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(count, server.impressions());
    }

    @Test
    public void loadDisplaysTheCreativeAndReportsItsImpression() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        banner.load();
        List<String> events = log.waitFor(2);
        // The load event carries a 36-character id of hex digits and dashes, the text form of a
        // UUID.
        assertTrue(events.get(0), events.get(0).matches("adDidLoad [0-9a-f-]{36}"));
        assertEquals("adDidDisplay", events.get(1));
        WebView webView = (WebView) banner.getChildAt(0);
        assertEquals(HTML, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        waitForImpressions(1);
    }

    @Test
    public void settingsTakeEffectOnLoading() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        banner.setAutoDisplayOnLoad(false);
        banner.setFlexAdSize("320x50");
        // A blank size does not replace 320x50, as the query below shows; with auto display off
        // there is one event and no child view.
        banner.setFlexAdSize(" ");
        banner.load();
        assertEquals(1, log.waitFor(1).size());
        assertEquals(0, banner.getChildCount());
        assertEquals("auid=banner&flexAdSize=320x50", server.lastAdQuery());
    }

    @Test
    public void showIsRefusedUntilResolvedAndAShownCreativeIsNotDisplayedTwice() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        banner.setAutoDisplayOnLoad(false);
        banner.load();
        log.waitFor(1);
        banner.show();
        // Before the WebView finishes its page, show is refused through the failure callback and
        // nothing is added.
        assertEquals("adDidFailToLoad SDK internal error: HTML has not been resolved yet", log.waitFor(2).get(1));
        assertEquals(0, banner.getChildCount());

        // Once the page counts as finished, show displays this WebView. After hide and show it is
        // back, and the impression is still reported once.
        WebView webView = EventLog.finishPage(banner);
        banner.show();
        assertEquals("adDidDisplay", log.waitFor(3).get(2));
        assertEquals(webView, banner.getChildAt(0));
        banner.hide();
        assertEquals(0, banner.getChildCount());
        banner.show();
        log.waitFor(4);
        assertEquals(webView, banner.getChildAt(0));
        waitForImpressions(1);
    }

    @Test
    public void refreshReplacesTheCreativeAndStopsAtItsMax() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        banner.setAutoRefreshDelay(30);
        banner.setAutoRefreshMax(1);
        banner.load();
        log.waitFor(2);
        WebView first = (WebView) banner.getChildAt(0);
        // Load posted a refresh 30 s ahead; running it sets the refresh count to 1 and loads again
        // without posting another, since 1 is not below the max of 1.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        log.waitFor(4);
        assertTrue(first != banner.getChildAt(0));
        assertEquals(1, banner.getChildCount());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(200);
        // waitFor returns the events so far when its count is not reached; 4 means no third load
        // happened.
        assertEquals(4, log.waitFor(5).size());
    }

    @Test
    public void destroyStopsRefreshesAndRemovesTheCreative() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        banner.setAutoRefreshDelay(30);
        banner.load();
        log.waitFor(2);
        // Destroy removes the pending refresh and the WebView, so idling 30 s and waiting produce
        // no third event.
        banner.destroy();
        assertEquals(0, banner.getChildCount());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(200);
        assertEquals(2, log.waitFor(3).size());
    }

    @Test
    public void eachLoadFailureReachesTheListeners() throws Exception {
        banner(server.domain(), "no-such-unit").load();
        assertTrue(log.waitFor(1).get(0).startsWith("adDidFailToLoad Unknown ad unit"));
        // The impression path answers 200 with an empty body, which is no ad.
        banner(server.domain() + "/impression?", "banner").load();
        assertTrue(log.waitFor(2).get(1).startsWith("adDidFailToLoad Unreadable answer"));
        String domain = server.domain();
        server.stop();
        // The domain was read before stop, so this request finds no server and fails as Server
        // unreachable.
        banner(domain, "banner").load();
        assertTrue(log.waitFor(3).get(2).startsWith("adDidFailToLoad Server unreachable"));
    }

    @Test
    public void bannerFromALayoutTakesItsAttributes() throws Exception {
        // The layout names this port; finally stops the server even when an assertion fails.
        AdServer layoutServer = new AdServer(18089);
        layoutServer.addAdUnit("layout-banner", Arrays.asList(HTML));
        try {
            activity.setContentView(R.layout.banner_example);
            BannerView banner = activity.findViewById(R.id.banner);
            // The layout sets no refresh, a max of 3 and a flex size, and its banner does not
            // display on load: one event, no child view.
            assertEquals(0, banner.getAutoRefreshDelay());
            assertEquals(3, banner.getAutoRefreshMax());
            assertEquals("320x50", banner.getFlexAdSize());
            banner.addAdEventListener(log);
            banner.load();
            assertEquals(1, log.waitFor(1).size());
            assertEquals(0, banner.getChildCount());
            assertEquals("auid=layout-banner&flexAdSize=320x50", layoutServer.lastAdQuery());
        } finally {
            layoutServer.stop();
        }
    }

    @Test
    public void nonNumericDelayFailsInit() {
        try {
            // A non-numeric delay attribute makes init fail. The AdException reaches the test
            // inside the InflateException's cause chain, which the loop walks until it finds it.
            LayoutInflater.from(activity).inflate(R.layout.banner_bad_delay, null);
            throw new AssertionError("inflated");
        } catch (InflateException e) {
            Throwable cause = e;
            while (!(cause instanceof AdException)) {
                cause = cause.getCause();
            }
            assertTrue(cause.getMessage().contains("NumberFormatException"));
        }
    }

    /**
     * Waits for load and display, then clears the log so later assertions see only the events that
     * follow.
     */
    private WebView loadedAndDisplayed(BannerView banner) throws Exception {
        banner.load();
        log.waitFor(2);
        log.events.clear();
        return (WebView) banner.getChildAt(0);
    }

    /**
     * Calls the WebView's client as if the page followed a link; the result tells whether the
     * manager took the URL.
     */
    private static boolean open(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void tapOpensTheLandingPageInAnOverlay() throws Exception {
        WebView webView = loadedAndDisplayed(banner(server.domain(), "banner"));
        // An https URL is taken, reported as a click and opened in a full-screen dialog holding a
        // new WebView that loads it; dismissing the dialog reports the close.
        assertTrue(open(webView, "https://example.com/landing"));
        assertEquals(Arrays.asList("adWasClicked"), log.waitFor(1));
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        WebView landingPage = (WebView) ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/landing", shadowOf(landingPage).getLastLoadedUrl());
        overlay.dismiss();
        assertEquals(Arrays.asList("adWasClicked", "adClickThroughDidClose"), log.waitFor(2));
    }

    @Test
    public void expandedCreativeCollapsesBackIntoTheBannerWhenItsDialogCloses() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        WebView webView = loadedAndDisplayed(banner);
        // Expand moves the WebView out of the banner into a dialog; dismissing it collapses the
        // creative and puts the same WebView back.
        assertTrue(open(webView, "mraid://expand"));
        assertEquals(Arrays.asList("adDidExpand"), log.waitFor(1));
        assertEquals(0, banner.getChildCount());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(Arrays.asList("adDidExpand", "adDidCollapse"), log.waitFor(2));
        assertEquals(webView, banner.getChildAt(0));
    }

    @Test
    public void closeCollapsesWhenExpandedAndCompletesWhenNot() throws Exception {
        BannerView banner = banner(server.domain(), "banner");
        WebView webView = loadedAndDisplayed(banner);
        open(webView, "mraid://expand");
        // Close on an expanded creative dismisses its dialog, the same path as above; a second
        // close, with nothing expanded, completes the ad and empties the banner.
        open(webView, "mraid://close");
        assertEquals(Arrays.asList("adDidExpand", "adDidCollapse"), log.waitFor(2));
        assertEquals(webView, banner.getChildAt(0));
        open(webView, "mraid://close");
        assertEquals(Arrays.asList("adDidExpand", "adDidCollapse", "adDidComplete"), log.waitFor(3));
        assertEquals(0, banner.getChildCount());
    }
}
