package com.cg.baseproject.utils.android;

import android.content.Intent;
import android.net.Uri;

import com.cg.baseproject.manager.ActivityStackManager;

/**
 * System actions started from the current activity of ActivityStackManager.
 */
public class SystemUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Started from an activity, so no FLAG_ACTIVITY_NEW_TASK is needed; ACTION_DIAL needs no
        // CALL_PHONE permission.
        ActivityStackManager.getActivityStackManager().currentActivity().startActivity(intent);
    }
}
