/*
 * Shows the rider's profile and account figures, and sends each menu tap to another screen.
 * initViews registers with EventBus and starts getUserInfo. Its asynchronous reply fills userInfo,
 * and setInfo then draws the avatar, name, online button, balance and today's revenue. Most click
 * handlers do nothing until userInfo is set, and three of them open BindCardActivity instead when
 * the bank status is not 1. The online button switches state through setOnline and setOffline
 * requests and updates userInfo and the button only after a successful reply, while EventBus
 * messages 10 and 11 can change the balance or replace userInfo later.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.activity.AccountActivity;
import cn.calvono.kuaisong.activity.BindCardActivity;
import cn.calvono.kuaisong.activity.DistributionManagerController;
import cn.calvono.kuaisong.activity.IncomeDetailsActivity;
import cn.calvono.kuaisong.activity.LoginActivity;
import cn.calvono.kuaisong.activity.LogoutAccountActivity;
import cn.calvono.kuaisong.activity.MyOrderActivity;
import cn.calvono.kuaisong.activity.RiderManagerActivity;
import cn.calvono.kuaisong.activity.SendMessageActivity;
import cn.calvono.kuaisong.activity.SettingActivity;
import cn.calvono.kuaisong.activity.WithdrawalActivity;
import cn.calvono.kuaisong.activity.WithdrawalRecordActivity;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.BaseResponseBean;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.FormatUtil;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.base.BaseSupportFragment;
import com.cg.baseproject.utils.android.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  PersonalFragment extends BaseSupportFragment {

    ImageView personalHead;
    TextView personalName;
    ImageView personalLevel;
    Button personalLineState;
    TextView accountBalance;
    TextView accountBond;
    TextView accountTodayRevenue;
    TextView accountCreditScore;

    /**
     * Null until getUserInfo succeeds or a type 11 event arrives; most handlers below check it and
     * ignore the tap while it is null.
     */
    private UserInfo userInfo;
    /**
     * Intent extra key under which userInfo is passed to the next screen; since putExtra accepts
     * it, UserInfo is Serializable or Parcelable.
     */
    public static final String USER_INFO_KEY = "user_info";

    /**
     * Lazily creates one shared instance held in the static personalFragment; synchronized so two
     * concurrent first calls cannot each build one.
     */
    public static synchronized PersonalFragment getInstance() {
        if (personalFragment == null) {
            personalFragment = new PersonalFragment();
        }
        return personalFragment;
    }


    /**
     * Opens income details only once userInfo has loaded; no extra is attached.
     */
    public void onIncomeDetail() {
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), IncomeDetailsActivity.class);
            startActivity(intent);
        }
    }

    public void onMyOrder() {
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), MyOrderActivity.class);
            startActivity(intent);
        }

    }

    /**
     * With bankStatus 1 this opens the withdrawal record; any other value opens BindCardActivity,
     * and only that branch receives userInfo here.
     */
    public void onCashRecord() {
        if (userInfo != null) {
            Intent intent;
            if (userInfo.getDeliveryInfo().getBankStatus() == 1) {
                intent = new Intent(getContext(), WithdrawalRecordActivity.class);
            } else {
                intent = new Intent(getContext(), BindCardActivity.class);
                intent.putExtra(USER_INFO_KEY, userInfo);
            }

            startActivity(intent);
        }

    }

    /**
     * Same routing rule as onCashRecord, but userInfo is attached on both branches.
     */
    public void onCash() {
        if (userInfo != null) {
            Intent intent;
            if (userInfo.getDeliveryInfo().getBankStatus() == 1) {
                intent = new Intent(getContext(), WithdrawalActivity.class);
            } else {
                intent = new Intent(getContext(), BindCardActivity.class);
            }
            intent.putExtra(USER_INFO_KEY, userInfo);
            startActivity(intent);
        }
    }

    public void onMessage() {
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), SendMessageActivity.class);
            intent.putExtra(USER_INFO_KEY, userInfo);
            startActivity(intent);
        }
    }

    public void onLogoutAccount() {
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), LogoutAccountActivity.class);
            intent.putExtra(USER_INFO_KEY, userInfo);
            startActivity(intent);
        }
    }

    public void onSetting() {
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            intent.putExtra(USER_INFO_KEY, userInfo);
            startActivity(intent);
        }
    }

    /**
     * Unlike the handlers above, this opens its screen even before userInfo has loaded.
     */
    public void onPeiSong() {
        Intent intent = new Intent(getContext(), DistributionManagerController.class);
        startActivity(intent);
    }

    /**
     * Always shows a fixed "feature under development" toast and does nothing else.
     */
    public void onInviteAward() {
        ToastUtils.showToast("功能正在开发中");
    }

    /**
     * Always reports that real-name verification is complete, without reading userInfo.
     */
    public void onRealNameVerify() {
        ToastUtils.showToast("您已实名认证");
    }

    /**
     * Role 2 or more opens rider management; a missing userInfo or a role of 1 or lower shows a
     * toast asking the rider to contact a team leader or administrator.
     */
    public void onRiderManage() {
        if (userInfo != null && userInfo.getDeliveryInfo().getRole() > 1) {
            Intent intent = new Intent(getContext(), RiderManagerActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.showToast("请联系队长或管理员进行操作");
        }

    }

    /**
     * bankStatus 1 opens AccountActivity and anything else opens BindCardActivity; both receive
     * userInfo.
     */
    public void onBalanceClick() {
        if (userInfo != null) {
            Intent intent;
            if (userInfo.getDeliveryInfo().getBankStatus() == 1) {
                intent = new Intent(getContext(), AccountActivity.class);
            } else {
                intent = new Intent(getContext(), BindCardActivity.class);
            }
            intent.putExtra(USER_INFO_KEY, userInfo);
            startActivity(intent);
        }
    }

    /**
     * Local login state is cleared only when the server responds, whatever the body says. On a
     * network failure the rider stays logged in and is told so.
     */
    public void onLogOut() {
        // The literal "a" is sent as is, and the reply body is never read, only whether a response
        // arrived.
        RequestBusiness.getInstance().getAPI()
                .wxLogout("a")
                .enqueue(new Callback<BaseResponseBean>() {
                    @Override
                    public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                        AppLoginInfo.getInstance().clearLoginInfo();
                        exit();
                    }

                    @Override
                    public void onFailure(Call<BaseResponseBean> call, Throwable t) {
                        t.printStackTrace();
                        ToastUtils.showToast(getResources().getString(R.string.network_error));
                    }
                });
    }

    /**
     * CLEAR_TASK takes effect with NEW_TASK, so back does not return to the logged-in screens.
     * clearLoginInfo is called a second time after onResponse already did. Either way, local
     * login state is gone before LoginActivity starts.
     */
    private void exit() {
        AppLoginInfo.getInstance().clearLoginInfo();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Backing field for getInstance; once set it is never cleared in this class.
     */
    private static PersonalFragment personalFragment;

    /**
     * This runs on the main thread so it can update views. Type 10 carries a new commission string
     * and refreshes the balance once userInfo has loaded. Type 11 replaces userInfo without
     * redrawing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessage message) {
        switch (message.getType()) {
            case 10:
                // Before the first user info has loaded, the new commission is dropped, not kept
                // for later.
                if (userInfo == null) break;
                userInfo.getDeliveryInfo().setCommission(message.getData().toString());
                setAccountInfo();
                break;
            case 11:
                // The cast expects the event payload to be a UserInfo.
                userInfo = (UserInfo) message.getData();
                break;
        }
    }

    @Override
    protected void initViews() {
        mRootView.setOnTouchListener(null);
        // The matching unregister is in onDestroy; registration must come before types 10 and 11
        // can reach this fragment.
        EventBus.getDefault().register(this);

        getUserInfo();
    }

    /**
     * ren_nor is shown both for a null or empty URL and when loading fails; any exception thrown
     * at once by displayImage is swallowed, leaving the previous image.
     */
    private void loadHead(String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.ren_nor)
                .showImageForEmptyUri(R.mipmap.ren_nor).build();
        try {
            ImageLoader.getInstance().displayImage(url, personalHead, options);
        } catch (Exception e) {
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Returns quietly while userInfo is null, so each setter below can read it without its own
     * check.
     */
    private void setInfo() {
        if (userInfo == null) {
            return;
        }
        setUserInfo();
        setAccountInfo();
        setAccountOtherInfo();
    }

    @Override
    protected void registerListener() {

    }

    private void setUserInfo() {
        loadHead(userInfo.getDeliveryInfo().getAvatar());
        personalName.setText(userInfo.getDeliveryInfo().getName());
        // An online value of 1 gets name_off_line and any other value gets name_on_line, the same
        // labels the online and offline requests set on success; the background changes only in
        // those requests.
        personalLineState.setText(userInfo.getDeliveryInfo().getOnline() == 1 ? R.string.name_off_line : R.string.name_on_line);
        // getOnline is read at tap time, so the choice follows the last successful request.
        // Example: after setOnline succeeds, online is 1, so the next tap shows the offline
        // confirmation.
        personalLineState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo.getDeliveryInfo().getOnline() == 1) {
                    setUserOfflineState();
                    // Event 1000 is posted once the dialog has been shown, whatever the rider then
                    // chooses; 1001 is posted before the online request is sent.
                    EventBus.getDefault().post(new EventBusMessage(1000, null));
                } else {
                    EventBus.getDefault().post(new EventBusMessage(1001, null));
                    setUserOnlineState();
                }
            }
        });
    }

    private void setAccountInfo() {
        // The commission string is shown exactly as stored, while today's revenue below goes
        // through FormatUtil.
        accountBalance.setText(userInfo.getDeliveryInfo().getCommission());
    }

    private void setAccountOtherInfo() {
        accountTodayRevenue.setText(FormatUtil.formatDouble(userInfo.getTodayCommission()));
    }

    /**
     * Token and WeChat ID come from AppLoginInfo; the call is asynchronous, so the views stay
     * unfilled until onResponse runs.
     */
    private void getUserInfo() {
        RequestBusiness.getInstance().getAPI()
                .getUserInfo(AppLoginInfo.getInstance().getToken(), AppLoginInfo.getInstance().getWechatID())
                .enqueue(new Callback<ResponseResult<UserInfo>>() {
                    @Override
                    public void onResponse(Call<ResponseResult<UserInfo>> call, Response<ResponseResult<UserInfo>> response) {
                        // A non-200 reply or a negative body code is an error and shows the server
                        // message, or the HTTP status when there is no body.
                        if (response.code() != 200 || response.body().getCode() < 0) {
                            ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                            return;
                        }
                        // Storing the data before setInfo matters, because setInfo reads this
                        // field and does nothing while it is null.
                        userInfo = response.body().getData();
                        setInfo();
                    }

                    @Override
                    public void onFailure(Call<ResponseResult<UserInfo>> call, Throwable t) {
                        t.printStackTrace();
                        ToastUtils.showToast(getResources().getString(R.string.network_error));
                    }
                });
    }


    private void setUserOnlineState() {
        // Boxed Doubles let toString build the request strings: with no stored location both are
        // sent as "0.0", otherwise a latitude of 31.23 becomes "31.23".
        Double latitude, longitude;
        latitude = 0.0;
        longitude = 0.0;
        if (AppLoginInfo.getInstance().getLocation() != null) {
            latitude = AppLoginInfo.getInstance().getLocation().getLatitude();
            longitude = AppLoginInfo.getInstance().getLocation().getLongitude();
        }
        RequestBusiness.getInstance().getAPI()
                .setOnline(AppLoginInfo.getInstance().getToken(), latitude.toString(), longitude.toString())
                .enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        if (response.code() != 200 || response.body().getCode() < 0) {
                            ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                            return;
                        }
                        // Local state, label and background change only after a 200 reply with a
                        // non-negative code; on any failure the button keeps its old text.
                        userInfo.getDeliveryInfo().setOnline(1);
                        personalLineState.setText(R.string.name_off_line);
                        personalLineState.setBackgroundResource(R.drawable.shape_background_fillet_gradient_red);
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {
                        t.printStackTrace();
                        ToastUtils.showToast(getResources().getString(R.string.network_error));
                    }
                });
    }

    private void setUserOfflineState() {
        // Nothing is sent unless the rider presses the positive button; the negative button only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认下线");
        builder.setMessage("您是否确认下线？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Same location fallback as setUserOnlineState: both coordinates go out as "0.0"
                // when no location is stored.
                Double latitude, longitude;
                latitude = 0.0;
                longitude = 0.0;
                if (AppLoginInfo.getInstance().getLocation() != null) {
                    latitude = AppLoginInfo.getInstance().getLocation().getLatitude();
                    longitude = AppLoginInfo.getInstance().getLocation().getLongitude();
                }
                RequestBusiness.getInstance().getAPI()
                        .setOffline(AppLoginInfo.getInstance().getToken(), latitude.toString(), longitude.toString())
                        .enqueue(new Callback<ResponseResult>() {
                            @Override
                            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                                if (response.code() != 200 || response.body().getCode() < 0) {
                                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                                    return;
                                }
                                // Mirrors the online success path: online becomes 0, the label
                                // becomes name_on_line and the background turns green.
                                userInfo.getDeliveryInfo().setOnline(0);
                                personalLineState.setText(R.string.name_on_line);
                                personalLineState.setBackgroundResource(R.drawable.shape_background_fillet_gradient_green);
                            }

                            @Override
                            public void onFailure(Call<ResponseResult> call, Throwable t) {
                                t.printStackTrace();
                                ToastUtils.showToast(getResources().getString(R.string.network_error));
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when initViews never registered
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
