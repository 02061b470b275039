package com.cg.baseproject.utils.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts through the application context, which the Application hands over with init(Context).
 * A call from a worker thread is posted to the main thread.
 */
public class ToastUtils {

    private static Context sContext;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called once by the Application's onCreate.
     */
    public static void init(Context context) {
        // The application context, so the static field never keeps an activity alive.
        sContext = context.getApplicationContext();
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showText(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        // Only the main thread is known here to have a looper a Toast can use; any other thread
        // posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, text, duration).show();
        } else {
            // Posted toasts show after the main thread's current work, in the order they were
            // posted.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, text, duration).show();
                }
            });
        }
    }
}
