/*
 * Connects a Unity game to the Kiip SDK. Unity calls the public methods; most of them do nothing
 * until _sdkInitialized is set, and they post Runnables to the host activity's UI thread, where
 * the Kiip calls run. init has to come first: its task sets the flag and starts a session, and any
 * poptart that comes back from the session is shown right away. A poptart returned by saveMoment
 * is held in _localPoptart until showPoptart displays it. Listener events from poptarts,
 * notifications, modals and videos are sent through UnitySendMessage to the "Kiip" object, or only
 * logged when _activity is set.
 */
package com.lorlato;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Date;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Modal;
import me.kiip.sdk.Notification;
import me.kiip.sdk.Poptart;

public class KiipPlugin implements Kiip.Callback,
                                   Kiip.OnContentListener,
                                   Notification.OnShowListener,
                                   Notification.OnClickListener,
                                   Notification.OnDismissListener,
                                   Modal.OnShowListener,
                                   Modal.OnDismissListener,
                                   DialogInterface.OnShowListener,
                                   DialogInterface.OnDismissListener,
                                   Modal.VideoListener {
    /**
     * Shared instance handed out by instance(); the public constructor can still make separate
     * instances that do not share this state.
     */
    private static KiipPlugin _instance = null;
    private static final String TAG = "KiipPlugin";

    /**
     * Lazily created, not synchronized.
     */
    public static KiipPlugin instance(){
        if( null == _instance ) {
            _instance = new KiipPlugin();
        }
        return _instance;
    }

    public KiipPlugin() {
    }

    /**
     * When non-null, this activity replaces UnityPlayer.currentActivity as the host, and Unity
     * messages are only written to the log instead of being sent.
     */
    public Activity _activity = null;
    /**
     * Only KiipInit sets this, on the UI thread. A call made right after init but before that task
     * has run is dropped without any error.
     */
    private boolean _sdkInitialized = false;
    /**
     * Poptart from the latest saveMoment result. Every onFinished overwrites it, even with null.
     */
    private Poptart _localPoptart;

    private Activity getActivity() {
        if(_activity != null){
            return _activity;
        }else{
            return UnityPlayer.currentActivity;
        }
    }

    /**
     * Only the function and arguments are logged in the fallback; the target game object is left
     * out.
     */
    private void UnitySendMessage(String gameObject, String function, String arguments){
        if(_activity == null){
            UnityPlayer.UnitySendMessage(gameObject, function, arguments);
        }else{
            Log.i(TAG, "UnitySendMessage: " + function + ", " + arguments);
        }

    }

    private void showRemotePoptart(Poptart poptart){
        if (poptart == null) {
            Log.i(TAG, "null poptart. nothing to show");
            return;
        }
        // Showing and wiring listeners touch views, so that work is posted to the UI thread
        // instead of running on the caller's thread.
        getActivity().runOnUiThread(new ShowPoptartTask(poptart));
    }

    public void showPoptart(){
        if(_localPoptart != null){
            showRemotePoptart(_localPoptart);
            // Cleared after it is handed off, so each saved poptart is shown at most once.
            _localPoptart = null;
        }
    }

    class ShowPoptartTask implements Runnable {
        private final Poptart poptart;

        ShowPoptartTask(Poptart poptart) {
            this.poptart = poptart;
        }

        public void run() {
            Notification notification = poptart.getNotification();
            Modal modal = poptart.getModal();

            // Tags the poptart with the hash code of the current host activity.
            poptart.setTag(getActivity().hashCode());
            poptart.setOnShowListener(KiipPlugin.this);
            poptart.setOnDismissListener(KiipPlugin.this);

            if (notification != null) {
                notification.setOnShowListener(KiipPlugin.this);
                notification.setOnClickListener(KiipPlugin.this);
                notification.setOnDismissListener(KiipPlugin.this);
            }

            if (modal != null) {
                modal.setOnShowListener(KiipPlugin.this);
                modal.setOnDismissListener(KiipPlugin.this);
                modal.setVideoListener(KiipPlugin.this);
            }

            poptart.show(getActivity(), true);
        }
    }

    public void init(String appKey, String appSecret){
        // Not gated by _sdkInitialized, so calling init again runs Kiip.init again.
        getActivity().runOnUiThread(new KiipInit(appKey, appSecret));
    }
    public void startSession(){
        if (_sdkInitialized) {
            getActivity().runOnUiThread(new StartSessionTask());
        }
    }
    public void endSession(){
        if (_sdkInitialized) {
            getActivity().runOnUiThread(new EndSessionTask());
        }
    }

    public void saveMoment(String id, double value){
        if (_sdkInitialized) {
            getActivity().runOnUiThread(new SaveMomentTask(value, id));
        }
    }

    public void setGender(String gender){
        if (_sdkInitialized) {
            // Unlike sessions and moments, the setters call Kiip directly on the caller's thread.
            Kiip.getInstance().setGender(gender);
        }
    }

    public void setEmail(String email){
        if (_sdkInitialized) {
            Kiip.getInstance().setEmail(email);
        }
    }

    public void setUserId(String userId){
        if (_sdkInitialized) {
            Kiip.getInstance().setUserId(userId);
        }
    }

    public void setBirthday(int utcInSeconds){
        if (_sdkInitialized) {
            // Seconds become milliseconds. The 1000L makes the product a long, so 2,000,000,000 s
            // gives 2,000,000,000,000 ms without int overflow.
            Kiip.getInstance().setBirthday(new Date(utcInSeconds * 1000L));
        }
    }

    public void setTestMode(boolean test){
        if (_sdkInitialized) {
            Kiip.getInstance().setTestMode(test);
        }
    }

    class KiipInit implements Runnable {

        KiipInit(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public void run() {
            Kiip.init(getActivity().getApplication(), appKey, appSecret);
            Kiip.getInstance().setOnContentListener(KiipPlugin.this);
            // Must come before startSession(), because startSession checks this flag and would
            // otherwise post nothing.
            _sdkInitialized = true;
            startSession();
        }

        private final String appKey;
        private final String appSecret;
    }

    class StartSessionTask implements Runnable {
        public void run() {
            Kiip.getInstance().startSession(new StartSessionCallback());
        }

        class StartSessionCallback implements Kiip.Callback {
            @Override
            public void onFailed(Kiip kiip, Exception exception) {
                // The exception's text is not forwarded to Unity; Unity always gets this fixed
                // message.
                UnitySendMessage("Kiip", "sessionFailedToStart", "Kiip Network Error");
            }

            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                UnitySendMessage("Kiip", "sessionStarted", "");

                //show the poptart
                showRemotePoptart(poptart);
            }
        }
    }

    class EndSessionTask implements Runnable {
        public void run() {
            Kiip.getInstance().endSession(new EndSessionCallback());
        }

        class EndSessionCallback implements Kiip.Callback {
            @Override
            public void onFailed(Kiip kiip, Exception exception) {
                String msg = "Kiip Network Error";
                // Falls back to the fixed text when the exception carries no message.
                if (exception.getMessage() != null) msg = exception.getMessage();
                Log.i(TAG, "failed to end session: " + msg);
            }

            @Override
            public void onFinished(Kiip kiip, Poptart poptart) {
                Log.i(TAG, "session ended");
            }
        }
    }

    class SaveMomentTask implements Runnable {

        private final double value;
        private final String momentId;

        SaveMomentTask(double value, String momentId) {
            this.value = value;
            this.momentId = momentId;
        }

        public void run() {
            // A value of zero or below selects the overload that takes no value, so such a moment
            // is saved without a number.
            if (value > 0) {
                Kiip.getInstance().saveMoment(momentId, value, KiipPlugin.this);
            } else {
                Kiip.getInstance().saveMoment(momentId, KiipPlugin.this);
            }
        }
    }

    /**
     * Because SaveMomentTask passes this plugin as the callback, these two methods receive
     * saveMoment results and not session results.
     */
    @Override
    public void onFailed(final Kiip kiip, final Exception exception) {
        UnitySendMessage("Kiip", "onSaveMomentFailed", "Kiip Save Moment Error");
    }

    @Override
    public void onFinished(final Kiip kiip, final Poptart poptart) {
        if(poptart != null){
            UnitySendMessage("Kiip", "onSaveMomentFinished", "true");
        }else{
            UnitySendMessage("Kiip", "onSaveMomentFinished", "false"); // No Need to show Poptart
        }

        // Stored whether it is null or not, so a save with no reward discards any poptart still
        // waiting for showPoptart.
        _localPoptart = poptart;
    }

    @Override
    public void onContent(String transactionId, int quantity, String name, String signature) {
        // Fields are joined with commas in order, for example "tx1,5,Coins,abc" for quantity 5.
        String output = String.format("%s,%d,%s,%s", transactionId, quantity, name, signature);
        UnitySendMessage("Kiip", "onContent", output);
    }

    @Override
    public void onShow(Notification notification) {
        UnitySendMessage("Kiip", "onShowNotification", "");
    }

    @Override
    public void onClick(Notification notification) {
        UnitySendMessage("Kiip", "onClickNotification", "");
    }

    @Override
    public void onDismiss(Notification notification) {
        UnitySendMessage("Kiip", "onDismissNotification", "");
    }

    @Override
    public void onShow(Modal modal) {
        UnitySendMessage("Kiip", "onShowModal", "");
    }

    @Override
    public void onDismiss(Modal modal) {
        UnitySendMessage("Kiip", "onDismissModal", "");
    }

    /**
     * Receives the poptart's own show event, which was registered through setOnShowListener in
     * ShowPoptartTask.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        UnitySendMessage("Kiip", "onShowPoptart", "");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UnitySendMessage("Kiip", "onDismissPoptart", "");
    }

    @Override
    public void onVideoWillPlay(){
        UnitySendMessage("Kiip", "onVideoShow", "");
    }

    @Override
    public void onVideoFinished(){
        // Both a finished and a stopped video send onVideoDismiss, so Unity cannot tell the two
        // apart.
        UnitySendMessage("Kiip", "onVideoDismiss", "");
    }

    @Override
    public void onVideoStopped(){
        UnitySendMessage("Kiip", "onVideoDismiss", "");
    }

}
