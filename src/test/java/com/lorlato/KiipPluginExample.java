/*
 * Plays one game session against the plug-in the way Unity would call it, with Robolectric's log
 * sent to standard output so each message can be read; it checks nothing. After each call the main
 * looper is idled so anything queued on it runs before the next step, and dialog buttons are
 * tapped in the order the dialogs open.
 */
package com.lorlato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, and no more, for the plug-in: run it with mvn -q test -Dtest=KiipPluginExample.
 */
@RunWith(RobolectricTestRunner.class)
public class KiipPluginExample {

    @Test
    public void playAsAGame() {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        KiipPlugin kiip = KiipPlugin.instance();

        // A moment saved before init; KiipPluginTest expects calls made this early to be dropped.
        kiip.saveMoment("before-init", 5);
        kiip.init("app-key", "app-secret");
        idle();
        kiip.setTestMode(true);
        kiip.setUserId("player-1");
        kiip.setEmail("player@example.com");
        kiip.setGender("female");
        // Seconds since the epoch; the SDK is expected to log this number times 1000, as
        // milliseconds.
        kiip.setBirthday(631152000);
        kiip.saveMoment("level-1", 0);
        idle();
        kiip.saveMoment("level-2", 3);
        idle();
        kiip.showPoptart();
        idle();
        tap(AlertDialog.BUTTON_POSITIVE);  // the notification opens the modal
        tap(AlertDialog.BUTTON_NEUTRAL);   // the modal plays its video
        kiip.saveMoment("level-3", 2);
        idle();
        kiip.showPoptart();
        idle();
        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_POSITIVE);  // the modal claims the reward
        kiip.endSession();
        idle();
    }

    /**
     * Clicks a button of the most recently created AlertDialog, then idles so the click's
     * listeners run.
     */
    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
