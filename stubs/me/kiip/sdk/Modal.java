package me.kiip.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the poptart's modal: an AlertDialog whose buttons claim the reward, play its video
 * (there is no player here: it will play, then it has finished) or close it.
 */
public class Modal {

    public interface OnShowListener {
        void onShow(Modal modal);
    }

    public interface OnDismissListener {
        void onDismiss(Modal modal);
    }

    public interface VideoListener {
        void onVideoWillPlay();

        void onVideoFinished();

        void onVideoStopped();
    }

    private final Poptart mPoptart;
    private final Kiip mKiip;
    private final String mMomentId;
    private final double mValue;
    private OnShowListener mOnShowListener;
    private OnDismissListener mOnDismissListener;
    private VideoListener mVideoListener;

    Modal(Poptart poptart, Kiip kiip, String momentId, double value) {
        mPoptart = poptart;
        mKiip = kiip;
        mMomentId = momentId;
        mValue = value;
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    /** The reward is the moment's value rounded up; the signature covers every field. */
    private void claim() {
        Kiip.OnContentListener listener = mKiip.getOnContentListener();
        if (listener == null) return;
        String transactionId = mMomentId + "-" + System.currentTimeMillis();
        int quantity = (int) Math.ceil(mValue);
        String signature = Integer.toHexString((transactionId + quantity + mMomentId + mKiip.getAppSecret()).hashCode());
        listener.onContent(transactionId, quantity, mMomentId, signature);
    }

    void show(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("Reward for " + mMomentId)
                .setPositiveButton("Claim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        claim();
                    }
                })
                .setNeutralButton("Video", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mVideoListener == null) return;
                        mVideoListener.onVideoWillPlay();
                        mVideoListener.onVideoFinished();
                    }
                })
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mOnDismissListener != null) mOnDismissListener.onDismiss(Modal.this);
                        if (mPoptart.getOnDismissListener() != null) mPoptart.getOnDismissListener().onDismiss(dialog);
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mOnShowListener != null) mOnShowListener.onShow(Modal.this);
            }
        });
        dialog.show();
    }
}
