package com.elrilor.view.plugplay.views.banner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.models.AdDetails;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A BannerViewListener that keeps, and with print also prints, each event as "name" or
 * "name detail"; and the waits an app's main thread would spend on the ad server.
 */
class EventLog implements BannerViewListener {

    final List<String> events = new ArrayList<>();
    private final boolean mPrint;

    EventLog(boolean print) {
        mPrint = print;
    }

    private void add(String event) {
        events.add(event);
        if (mPrint) System.out.println("event: " + event);
    }

    /** Runs the main looper until count events have come, for at most four seconds. */
    List<String> waitFor(int count) throws InterruptedException {
        // Each pass waits 10 ms and then runs what is queued on the main looper, so the wait is at
        // most 400 × 10 ms = 4 s. It can return fewer than count events, so callers must check the
        // size.
        for (int i = 0; i < 400 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    /** The loaded creative's WebView finishes loading its page, as a WebView would report it. */
    static WebView finishPage(BannerView banner) throws ReflectiveOperationException {
        // Reads a private field by name. Renaming mCurrentCreativeLoaded breaks this with
        // NoSuchFieldException.
        Field field = BannerView.class.getDeclaredField("mCurrentCreativeLoaded");
        field.setAccessible(true);
        // Throws NullPointerException if no creative has loaded, and ClassCastException if the
        // creative's view is not a WebView.
        WebView webView = (WebView) ((AbstractCreative) field.get(banner)).view;
        // Robolectric's WebView loads no page, so the finish callback has to be called by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        return webView;
    }

    @Override public void adDidLoad(BannerView adView, AdDetails adDetails) { add("adDidLoad " + adDetails.transactionId); }
    @Override public void adDidFailToLoad(BannerView adView, AdException errorInfo) { add("adDidFailToLoad " + errorInfo.getMessage()); }
    @Override public void adWasClicked(BannerView adView) { add("adWasClicked"); }
    @Override public void adClickThroughDidClose(BannerView adView) { add("adClickThroughDidClose"); }
    @Override public void adDidComplete(BannerView adView) { add("adDidComplete"); }
    @Override public void adDidExpand(BannerView adView) { add("adDidExpand"); }
    @Override public void adDidCollapse(BannerView adView) { add("adDidCollapse"); }
    @Override public void adDidDisplay(BannerView adView) { add("adDidDisplay"); }
}
