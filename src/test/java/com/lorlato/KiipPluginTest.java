/*
 * Checks the plug-in under Robolectric by reading Android's log: messages to the game appear under
 * the UnityPlayer tag, SDK calls under Kiip and the plug-in's own notes under KiipPlugin. Each
 * test idles the main looper after a call before checking, and clears the log so that only the
 * messages of the step under test are compared.
 */
package com.lorlato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KiipPluginTest {

    private KiipPlugin kiip;

    /**
     * Each test starts with a fresh activity on UnityPlayer.currentActivity before the plug-in is
     * fetched.
     */
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        kiip = KiipPlugin.instance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> sent() {
        return logs("UnityPlayer");
    }

    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Inits with non-blank credentials and idles before turning on test mode, which the poptart
     * tests need. Clearing the log last leaves only the test's own messages.
     */
    private void initInTestMode() {
        kiip.init("key", "secret");
        idle();
        kiip.setTestMode(true);
        ShadowLog.clear();
    }

    @Test
    public void initStartsASessionOrReportsItsFailure() {
        kiip.init("key", "secret");
        idle();
        assertEquals(Arrays.asList("Kiip.sessionStarted(\"\")"), sent());

        ShadowLog.clear();
        kiip.init("", "secret");
        idle();
        assertEquals(Arrays.asList("Kiip.sessionFailedToStart(\"Kiip Network Error\")"), sent());
        kiip.saveMoment("level", 2);
        idle();
        // Index 1, because the log still holds the session failure at index 0.
        assertEquals("Kiip.onSaveMomentFailed(\"Kiip Save Moment Error\")", sent().get(1));
    }

    /**
     * A new plug-in that was never inited: every call, whether session, moment or player detail,
     * is expected to send nothing and reach no SDK log.
     */
    @Test
    public void callsBeforeInitAreDropped() {
        KiipPlugin fresh = new KiipPlugin();
        fresh.startSession();
        fresh.saveMoment("level", 2);
        fresh.setUserId("player");
        fresh.endSession();
        idle();
        assertTrue(sent().isEmpty());
        assertTrue(logs("Kiip").isEmpty());
    }

    @Test
    public void endSessionEndsIt() {
        initInTestMode();
        kiip.endSession();
        idle();
        assertEquals(Arrays.asList("session ended"), logs("KiipPlugin"));
    }

    /**
     * Without test mode a saved moment is expected to report "false", and showPoptart then opens
     * no dialog.
     */
    @Test
    public void saveMomentFinishesWithAPoptartOnlyInTestMode() {
        kiip.init("key", "secret");
        idle();
        ShadowLog.clear();
        kiip.saveMoment("level", 2);
        idle();
        kiip.showPoptart();
        idle();
        assertEquals(Arrays.asList("Kiip.onSaveMomentFinished(\"false\")"), sent());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Only one onShowPoptart is expected, so the second showPoptart must add nothing. The positive
     * tap opens the modal from the notification. The neutral tap plays the video, and then the
     * AlertDialog dismisses itself, giving the modal's dismiss and then the poptart's.
     */
    @Test
    public void poptartIsShownOnceWithEveryListener() {
        initInTestMode();
        kiip.saveMoment("level", 2);
        idle();
        kiip.showPoptart();
        idle();
        kiip.showPoptart();
        idle();
        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("Kiip.onSaveMomentFinished(\"true\")", "Kiip.onShowPoptart(\"\")",
                "Kiip.onShowNotification(\"\")", "Kiip.onClickNotification(\"\")",
                "Kiip.onDismissNotification(\"\")", "Kiip.onShowModal(\"\")", "Kiip.onVideoShow(\"\")",
                "Kiip.onVideoDismiss(\"\")", "Kiip.onDismissModal(\"\")", "Kiip.onDismissPoptart(\"\")"), sent());
    }

    /**
     * The content is transactionId,quantity,name,signature. Index 6 comes after the six messages
     * up to onShowModal. Worked: a value of 2.5 rounds up to a quantity of 3, and the transaction
     * id is the moment name, a dash and a time in milliseconds.
     */
    @Test
    public void claimedRewardIsSentAsContent() {
        initInTestMode();
        kiip.saveMoment("level", 2.5);
        idle();
        kiip.showPoptart();
        idle();
        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_POSITIVE);
        String content = sent().get(6);
        assertTrue(content, content.matches("Kiip\\.onContent\\(\"level-\\d+,3,level,[0-9a-f]+\"\\)"));
    }

    /**
     * A value of -2 is expected to save the moment without a value, which rewards 1; rounding -2
     * up would give -2.
     */
    @Test
    public void valueOfZeroOrLessSavesWithoutAValue() {
        initInTestMode();
        kiip.saveMoment("level", -2);
        idle();
        kiip.showPoptart();
        idle();
        tap(AlertDialog.BUTTON_POSITIVE);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(sent().get(6).contains(",1,level,"));
    }

    /**
     * There is no idle before the check, so the setters are expected to reach the SDK at once.
     * 2000000000 seconds are expected back as 2000000000000 milliseconds.
     */
    @Test
    public void playerDetailsReachTheSdk() {
        initInTestMode();
        kiip.setUserId("player");
        kiip.setEmail("player@example.com");
        kiip.setGender("female");
        kiip.setBirthday(2000000000);
        assertEquals(Arrays.asList("userId player", "email player@example.com", "gender female",
                "birthday 2000000000000"), logs("Kiip"));
    }

    /**
     * A plug-in made with new and given an activity through _activity is expected to log each
     * message as "UnitySendMessage: method, message" under KiipPlugin instead of sending it to the
     * game.
     */
    @Test
    public void outsideUnityMessagesAreLogged() {
        KiipPlugin plugin = new KiipPlugin();
        plugin._activity = UnityPlayer.currentActivity;
        plugin.init("key", "secret");
        idle();
        assertEquals("UnitySendMessage: sessionStarted, ", logs("KiipPlugin").get(0));
        ShadowLog.clear();
        plugin.saveMoment("level", 2);
        idle();
        assertEquals(Arrays.asList("UnitySendMessage: onSaveMomentFinished, false"), logs("KiipPlugin"));
        assertTrue(sent().isEmpty());
    }
}
