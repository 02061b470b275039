/*
 * Sets up process-wide state when the app starts: a static handle to the Application, the
 * login-info and toast helpers, and the image loader, all in onCreate before any screen runs.
 * initPushSDK is a separate call that reports this device's ANDROID_ID to the server as its device
 * token.
 */
package cn.calvono.kuaisong;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用入口：给登录信息和 Toast 工具提供 Context，并初始化图片加载器。
 */
public class AppApplication extends Application {
    private static final String TAG = "AppApplication";

    /**
     * Set once in onCreate, so getInstance returns null before that; static callers such as
     * OrderDetailActivity.getStartIntent rely on the application having been created.
     */
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppLoginInfo.init(this);
        ToastUtils.init(this);
        // ImageLoader.displayImage throws until init has run.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 绑定推送设备。没有推送 SDK，这里把本机的 ANDROID_ID 作为 device_token 上报，
     * 结果只记日志。
     */
    public void initPushSDK() {
        String deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestBusiness.getInstance().getAPI()
                .buildDeviceToken(deviceToken, "android")
                .enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        // Only the HTTP status is logged. A non-2xx answer still lands here rather
                        // than in onFailure, and the body is not read.
                        Log.i(TAG, "buildDeviceToken: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }
}
