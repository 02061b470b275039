package com.cg.baseproject.view.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cg.baseproject.configs.BaseProjectConfig;

/**
 * A loading dialog for an activity context. showLoading and closeLoading may be called from any
 * thread; off the main thread they are posted to it.
 */
public class CommonLoading {

    private final ProgressDialog mDialog;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CommonLoading(Context context) {
        this(context, BaseProjectConfig.loadingMessage);
    }

    public CommonLoading(Context context, String message) {
        // The context must be an activity's: a dialog needs its window token to show.
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        // Only outside touches are ignored; the back key still cancels the dialog.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mDialog.show();
            }
        });
    }

    /**
     * Closes the dialog if it is shown.
     */
    public void closeLoading() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A close before any show does nothing; posted show and close run in posting
                // order.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the action runs at once, so a close right after a show sees the
        // dialog showing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
