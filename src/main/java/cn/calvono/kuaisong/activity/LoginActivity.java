/*
 * Login screen that signs the user in either with a phone number and password or through a WeChat
 * authorization request. initViews clears the activity stack, creates the loading dialog and
 * registers the app with WeChat, hooking a broadcast receiver that re-registers it; onDestroy
 * unregisters that receiver, so the two must stay paired. A successful password login stores the
 * token with login type 0 and replaces this screen with MainActivity, while each failure path
 * closes the loading dialog and shows a toast.
 */
package cn.calvono.kuaisong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.api.AppConfig;
import cn.calvono.kuaisong.data.bean.response.LoginBean;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.base.BaseSupportActivity;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录界面
 **/
public class LoginActivity extends BaseSupportActivity {
    private CommonLoading mCommonLoading;
    EditText mUserEdit;
    EditText mPassEdit;
    private IWXAPI mIWXAPI;
    private BroadcastReceiver receiver;


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setScreenManager() {

    }

    @Override
    protected void initViews() {
        // Runs before anything else so this screen is left as the only activity; MainActivity
        // makes the same call when it starts.
        ActivityStackManager.getActivityStackManager().popAllActivityWithOutCurrent();
        mCommonLoading = new CommonLoading(this);
        registerWeiXin();
    }

    // 注册微信
    private void registerWeiXin() {
        // The app id is passed both to the factory and to registerApp.
        mIWXAPI = WXAPIFactory.createWXAPI(this, AppConfig.APP_ID, true);
        mIWXAPI.registerApp(AppConfig.APP_ID);
        // 将应用的appId注册到微信
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //在收到ACTION_REFRESH_WXAPP广播后，调用registerApp
                mIWXAPI.registerApp(AppConfig.APP_ID);
            }
        };
        //监听微信启动广播，重新注册到微信
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initData() {

    }

    public void onRegister() {
        startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
    }

    /**
     * Nothing here waits for the outcome: sendReq only hands the request to the WeChat SDK.
     */
    public void onWeiXinLoginClick(View view) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIWXAPI.sendReq(req);
    }

    public void onLoginClick(View view) {
        // The phone check is on length only: exactly 11 characters passes, while 10 or 12 show the
        // phone-number toast and the password is not checked at all.
        if (mUserEdit.getText().length() == 11) {
            if (mPassEdit.getText().length() != 0) {
                mCommonLoading.showLoading();
                RequestBusiness.getInstance().getAPI().login(
                        mUserEdit.getText().toString(),
                        mPassEdit.getText().toString()).enqueue(new retrofit2.Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        mCommonLoading.closeLoading();
                        // Success needs all three: a non-null response, HTTP 200, and a body whose
                        // msg equals "success"; anything else, including a 200 with a different
                        // msg, goes to the failure toast.
                        if (response != null&&response.code()== 200
                                &&response.body().getMsg().equals("success")) {
                            // The token saved here is what MainActivity compares against "none" to
                            // decide whether to send the user back to this screen; login type 0 is
                            // set on this password path.
                            AppLoginInfo.getInstance().setToken(response.body().getData().getToken());
                            AppLoginInfo.getInstance().setLoginType(0);
                            startActivity(new Intent(LoginActivity.this,MainActivity.class));
                            // finish removes the login screen so that Back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            // 非 200 响应没有 body
                            String msg = response.body() != null ? response.body().getMsg() : response.message();
                            ToastUtils.showToast("登录失败,"+msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("登录失败,网络错误");
                        mCommonLoading.closeLoading();
                    }
                });
            } else {
                ToastUtils.showToast("密码不能为空");
            }
        }else{
            ToastUtils.showToast("请输入正确的手机号");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in registerWeiXin, which must have run first, because
        // unregistering a receiver that was never registered throws.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
