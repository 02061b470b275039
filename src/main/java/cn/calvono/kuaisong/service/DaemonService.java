/*
 * Holds no state and does no work; its only effect is to exist as a started service.
 */
package cn.calvono.kuaisong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻服务：被系统回收后会重新启动（START_STICKY），使应用保持运行；不支持绑定。
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts the service this way, the intent passed in is null, and this
        // method ignores it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
