package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, which no registry serves: it holds the activity the game runs in
 * and logs each message as the game object would receive it.
 */
public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity would call the game object's method.
        Log.i(TAG, gameObject + "." + method + "(\"" + message + "\")");
    }
}
