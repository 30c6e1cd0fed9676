package me.kiip.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

/**
 * Stand-in for the rewards service's SDK, which no registry serves. It answers as a service with
 * nothing to pay out: sessions finish with no poptart, and a saved moment brings a reward poptart
 * only in test mode.
 */
public class Kiip {

    public interface Callback {
        void onFailed(Kiip kiip, Exception exception);

        void onFinished(Kiip kiip, Poptart poptart);
    }

    public interface OnContentListener {
        void onContent(String transactionId, int quantity, String name, String signature);
    }

    private static final String TAG = "Kiip";
    private static Kiip sInstance;

    private final String mAppKey;
    private final String mAppSecret;
    private OnContentListener mOnContentListener;
    private boolean mTestMode;
    private String mUserId;
    private String mEmail;
    private String mGender;
    private Date mBirthday;

    private Kiip(String appKey, String appSecret) {
        mAppKey = appKey;
        mAppSecret = appSecret;
    }

    public static Kiip init(Application application, String appKey, String appSecret) {
        sInstance = new Kiip(appKey, appSecret);
        Log.i(TAG, "init for " + application.getPackageName());
        return sInstance;
    }

    public static Kiip getInstance() {
        return sInstance;
    }

    public void setOnContentListener(OnContentListener listener) {
        mOnContentListener = listener;
    }

    OnContentListener getOnContentListener() {
        return mOnContentListener;
    }

    String getAppSecret() {
        return mAppSecret;
    }

    /** Fails the callback when init had no usable credentials; true when the call may go on. */
    private boolean checkCredentials(Callback callback) {
        if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
            callback.onFailed(this, new IllegalStateException("Kiip was initialized with a blank app key or app secret"));
            return false;
        }
        return true;
    }

    public void startSession(Callback callback) {
        if (checkCredentials(callback)) {
            callback.onFinished(this, null);
        }
    }

    public void endSession(Callback callback) {
        if (checkCredentials(callback)) {
            callback.onFinished(this, null);
        }
    }

    public void saveMoment(String momentId, double value, Callback callback) {
        if (checkCredentials(callback)) {
            callback.onFinished(this, mTestMode ? new Poptart(this, momentId, value) : null);
        }
    }

    /** Without a value the reward is one. */
    public void saveMoment(String momentId, Callback callback) {
        saveMoment(momentId, 1, callback);
    }

    public void setUserId(String userId) {
        mUserId = userId;
        Log.i(TAG, "userId " + userId);
    }

    public void setEmail(String email) {
        mEmail = email;
        Log.i(TAG, "email " + email);
    }

    public void setGender(String gender) {
        mGender = gender;
        Log.i(TAG, "gender " + gender);
    }

    public void setBirthday(Date birthday) {
        mBirthday = birthday;
        Log.i(TAG, "birthday " + birthday.getTime());
    }

    public void setTestMode(boolean testMode) {
        mTestMode = testMode;
        Log.i(TAG, "testMode " + testMode);
    }
}
