package me.kiip.sdk;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the SDK's reward poptart: a notification that, when clicked, opens a modal. Both
 * are plain AlertDialogs on the context given to show.
 */
public class Poptart {

    private final Notification mNotification;
    private final Modal mModal;
    private Object mTag;
    private DialogInterface.OnShowListener mOnShowListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    Poptart(Kiip kiip, String momentId, double value) {
        mModal = new Modal(this, kiip, momentId, value);
        mNotification = new Notification(mModal, momentId);
    }

    public Notification getNotification() {
        return mNotification;
    }

    public Modal getModal() {
        return mModal;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    DialogInterface.OnShowListener getOnShowListener() {
        return mOnShowListener;
    }

    DialogInterface.OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void show(Context context, boolean animated) {
        mNotification.show(context, this);
    }
}
