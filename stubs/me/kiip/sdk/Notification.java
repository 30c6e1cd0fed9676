package me.kiip.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the poptart's notification: an AlertDialog whose button is the click that opens
 * the modal.
 */
public class Notification {

    public interface OnShowListener {
        void onShow(Notification notification);
    }

    public interface OnClickListener {
        void onClick(Notification notification);
    }

    public interface OnDismissListener {
        void onDismiss(Notification notification);
    }

    private final Modal mModal;
    private final String mMomentId;
    private OnShowListener mOnShowListener;
    private OnClickListener mOnClickListener;
    private OnDismissListener mOnDismissListener;

    Notification(Modal modal, String momentId) {
        mModal = modal;
        mMomentId = momentId;
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    void show(final Context context, final Poptart poptart) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("You earned a reward for " + mMomentId)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnClickListener != null) mOnClickListener.onClick(Notification.this);
                        dialog.dismiss();
                        mModal.show(context);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mOnDismissListener != null) mOnDismissListener.onDismiss(Notification.this);
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (poptart.getOnShowListener() != null) poptart.getOnShowListener().onShow(dialog);
                if (mOnShowListener != null) mOnShowListener.onShow(Notification.this);
            }
        });
        dialog.show();
    }
}
