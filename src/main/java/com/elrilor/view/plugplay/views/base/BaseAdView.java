package com.elrilor.view.plugplay.views.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.models.AbstractCreative;
import com.elrilor.view.plugplay.views.AdViewManager;

/**
 * A view that shows the creatives its AdViewManager loads; subclasses make the manager in init().
 */
public abstract class BaseAdView extends FrameLayout {

    /**
     * Null until a subclass's init sets it; load and destroy need it.
     */
    protected AdViewManager mAdViewManager;
    private AbstractCreative mCurrentCreativeShown;
    /**
     * executeOnMainThread posts here, so the runnable runs later even when called from the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The base view has nothing to set up; subclasses make their manager here. */
    protected void init() throws AdException {
    }

    /** Asks the ad server for an ad. */
    public void load() {
        mAdViewManager.load();
    }

    protected AbstractCreative getCurrentCreativeShown() {
        return mCurrentCreativeShown;
    }

    protected void setCurrentCreativeShown(AbstractCreative creative) {
        mCurrentCreativeShown = creative;
    }

    protected void executeOnMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /** Stops the refreshes and removes the views. */
    public void destroy() {
        // Refreshes stop before the views go; a load already under way may still report.
        mAdViewManager.destroy();
        removeAllViews();
    }

    protected abstract void notifyErrorListeners(AdException adException);

    /** The value of attribute index when it is the one named, else null. */
    protected String getAttributeValue(AttributeSet attrs, int index, String name) {
        // Looks at one index only, so callers must loop over attrs.
        return name.equals(attrs.getAttributeName(index)) ? attrs.getAttributeValue(index) : null;
    }
}
