/*
 * Checks notifications once per call. When they are enabled it returns at once; otherwise it shows
 * a dialog whose confirm button opens this app's detail page in system settings, and whose cancel
 * button only closes it.
 */
package cn.calvono.kuaisong.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 检查通知权限：通知被关闭时提示用户去系统设置里打开。
 */
public class PushPermissionCheck {

    public static void checkPushPermission(final Activity activity) {
        // Covers the app-wide notification switch.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("通知已关闭，将收不到新订单提醒，是否前往设置开启通知？")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Nothing rechecks after the user returns from settings; the check runs
                        // again only when a caller calls it again.
                        activity.startActivity(getNotificationSettingsIntent(activity));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 本应用的应用详情页：各系统版本都有，通知设置从这里进入。
     */
    private static Intent getNotificationSettingsIntent(Activity activity) {
        // The "package" scheme with this app's package name opens its own detail page.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }
}
