/*
 * Listens for GPS and network locations between onStartCommand and onDestroy, using the service
 * itself as the listener. Each fix is stored in AppLoginInfo and, when a token is present, sent
 * through the shared RequestBusiness API. The upload result is only logged. onDestroy unregisters
 * the listener so that no fixes arrive after the service is gone.
 */
package cn.calvono.kuaisong.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.cg.baseproject.AppLoginInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 定位服务：运行期间接收 GPS / 网络定位，每次定位都保存到 AppLoginInfo，
 * 已登录时上报给服务端。
 */
public class LocationService extends Service implements LocationListener {
    private static final String TAG = "LocationService";
    /**
     * 10 * 1000 = 10000 ms: fixes come at most about every ten seconds, and only after a move of
     * at least 10 m.
     */
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 10;

    private LocationManager mLocationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start asks again: a repeated request with the same listener replaces the earlier
        // one, and a permission granted since the last start takes effect.
        requestLocationUpdates();
        return START_STICKY;
    }

    private void requestLocationUpdates() {
        // Without the fine location permission the request below would throw a SecurityException,
        // so the method returns quietly and asks again on a later start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            // getAllProviders lists the providers the device has, enabled or not; requesting a
            // provider the device lacks would throw. When both are present, fixes come from
            // whichever reports.
            if (mLocationManager.getAllProviders().contains(provider)) {
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before the token check, so the latest fix is kept even without a login.
        AppLoginInfo.getInstance().setLocation(location);
        String token = AppLoginInfo.getInstance().getToken();
        // The token "none" means there is no login, so nothing is uploaded.
        if ("none".equals(token)) {
            return;
        }
        // Coordinates go out as decimal text through String.valueOf, e.g. 31.2 becomes "31.2". The
        // reply is not checked beyond logging its HTTP code.
        RequestBusiness.getInstance().getAPI()
                .uploadLocation(token, AppLoginInfo.getInstance().getWechatID(),
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))
                .enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        Log.i(TAG, "uploadLocation: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    // Abstract before API 30, so they are needed on older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call, the LocationManager would keep calling a destroyed service.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
