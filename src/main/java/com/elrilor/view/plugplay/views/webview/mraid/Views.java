/*
 * Detaches a view from its parent ViewGroup; a view without one stays untouched.
 */
package com.elrilor.view.plugplay.views.webview.mraid;

import android.view.View;
import android.view.ViewGroup;

public class Views {

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
