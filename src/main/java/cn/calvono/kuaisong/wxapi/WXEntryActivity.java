package cn.calvono.kuaisong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.calvono.kuaisong.activity.MainActivity;
import cn.calvono.kuaisong.api.AppConfig;
import cn.calvono.kuaisong.data.bean.response.WxLoginResponse;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录回调: WeChat starts this screen with its answer to LoginActivity's SendAuth request. An
 * authorised answer's code is exchanged for a token with wxLogin; the screen has no layout and
 * always finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as LoginActivity registers, so WeChat's answer is accepted.
        mIWXAPI = WXAPIFactory.createWXAPI(this, AppConfig.APP_ID, true);
        // An intent that is not WeChat's gets no callback, so the screen closes at once.
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an authorised SendAuth answer logs in; the screen then stays open until the request
        // ends.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            wxLogin(((SendAuth.Resp) baseResp).code);
            return;
        }
        // An ERR_OK answer of another type gets no toast and only finishes.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast("已取消微信登录");
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtils.showToast("微信授权被拒绝");
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showToast("微信登录失败");
        }
        finish();
    }

    /**
     * Exchanges the authorisation code for a token; login type 1 marks a WeChat login.
     */
    private void wxLogin(String code) {
        // The WeChat id held in AppLoginInfo is sent along with the code.
        RequestBusiness.getInstance().getAPI().wxLogin(AppLoginInfo.getInstance().getWechatID(), code)
                .enqueue(new Callback<WxLoginResponse>() {
                    @Override
                    public void onResponse(Call<WxLoginResponse> call, Response<WxLoginResponse> response) {
                        // Only code 1 counts as success; any other code shows the server's msg.
                        if (response.body() != null && response.body().getCode() == 1) {
                            AppLoginInfo.getInstance().setToken(response.body().getData().getToken());
                            AppLoginInfo.getInstance().setLoginType(1);
                            // MainActivity is started before finish(), so the task is not left
                            // empty.
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                        } else {
                            // 非 200 响应没有 body
                            String msg = response.body() != null ? response.body().getMsg() : response.message();
                            ToastUtils.showToast("登录失败," + msg);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<WxLoginResponse> call, Throwable t) {
                        // Runs on the main thread through RequestBusiness's callback executor, so
                        // the toast and finish() are allowed here.
                        t.printStackTrace();
                        ToastUtils.showToast("登录失败,网络错误");
                        finish();
                    }
                });
    }
}
