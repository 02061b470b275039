/*
 * Runs the withdrawal screen: it shows the user's bound bank card and withdrawable commission,
 * checks the typed amount, and submits a withdrawal request. initData takes the UserInfo passed in
 * the intent, fills in the card and balance, and fetches the bank list to find a logo. A text
 * watcher keeps cashMoney in step with the input field, and onCashSubmit checks it against
 * canCashMoney before calling withdraw. A successful withdrawal lowers the balance locally and
 * posts it on the EventBus. The screen also listens for type-11 messages that carry fresh
 * UserInfo.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.Bank;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.FormatUtil;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawalActivity extends BaseNormalActivity {

    ImageView bankIcon;
    TextView bankName;
    TextView cardNumber;
    EditText inputCashMoney;
    TextView canCashMoneyText;

    /**
     * cashMoney is kept in step with the input field by the text watcher, and canCashMoney is
     * parsed from the user's commission string. Every check and the submitted amount use these two
     * doubles.
     */
    private double cashMoney = 0.0;
    private double canCashMoney = 0.0;
    private UserInfo userInfo;
    private Bank bank;
    /**
     * Text colours resolved once in initViews; the watcher uses red when the typed amount is more
     * than the balance.
     */
    int red;
    int black;

    public void onCashAll(){
        // Setting the text fires the watcher, which parses the text back into cashMoney, so
        // cashMoney becomes the full balance without being assigned here.
        inputCashMoney.setText(FormatUtil.formatDouble(canCashMoney));
        inputCashMoney.setTextColor(black);
    }

    public void onChangeCard(){
        // Nothing happens until userInfo has arrived from the intent or an event, because the
        // card-binding screen is given the same UserInfo extra.
        if (userInfo != null) {
            Intent intent = new Intent(WithdrawalActivity.this, BindCardActivity.class);
            intent.putExtra("user_info", userInfo);
            startActivity(intent);
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and stops. With a balance of
     * 150, typing 200 fails the first check, and typing 0 fails the second. With a balance of 80,
     * typing 50 passes the first two checks but fails the third, because the balance must be
     * strictly greater than 100.
     */
    public void onCashSubmit(){
        if(cashMoney > canCashMoney){
            ToastUtils.showToast("超出最大金额");
            return;
        }
        if(cashMoney == 0.0){
            ToastUtils.showToast("提现金额不可以为0");
            return;
        }
        if(canCashMoney <= 100.0){
            ToastUtils.showToast("余额大于100元才可提现");
            return;
        }
        withdraw();
    }

    /**
     * Runs on the main thread because it updates views. Only messages of type 11 are handled;
     * their payload is cast to UserInfo and the card, balance and bank logo are loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessage message){
        if(message.getType() == 11){
            userInfo = (UserInfo) message.getData();
            setCashInfo();
            getBankInfo();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration happens here and is undone in onDestroy, so type-11 events reach the screen
        // only while it exists.
        EventBus.getDefault().register(this);
        red = getResources().getColor(R.color.red);
        black = getResources().getColor(R.color.black);
        inputCashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero, so deleting all the text never leaves a stale
                // cashMoney behind.
                if(s.length() == 0){
                    cashMoney = 0;
                }else {
                    try {
                        cashMoney = Double.parseDouble(s.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                        // Text that cannot be parsed is replaced with "0". That setText runs this
                        // watcher again, and the second pass parses 0 cleanly.
                        cashMoney = 0.0;
                        inputCashMoney.setText("0");
                    }
                }
                // An amount equal to the balance stays black; only an amount strictly larger turns
                // red, which matches the first check in onCashSubmit.
                if(cashMoney>canCashMoney){
                    inputCashMoney.setTextColor(red);
                }else {
                    inputCashMoney.setTextColor(black);
                }
            }
        });
    }

    private void setCashInfo() {
        if(userInfo != null){
            bankName.setText(userInfo.getDeliveryInfo().getBankName());
            // Only the last four characters of the card number are shown, so "123456789" gives
            // "6789". A number of four characters or fewer gives an empty suffix.
            String bankSn = userInfo.getDeliveryInfo().getBankSn().length() > 4 ? userInfo.getDeliveryInfo().getBankSn().substring(userInfo.getDeliveryInfo().getBankSn().length() - 4) : "";
            cardNumber.setText("尾号" + bankSn);
            // The balance comes from the commission string, so a value that is not numeric throws
            // here.
            canCashMoney = Double.parseDouble(userInfo.getDeliveryInfo().getCommission());
            canCashMoneyText.setText("￥" + FormatUtil.formatDouble(canCashMoney));
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initData() {
        // The UserInfo comes from the "user_info" extra. If it is absent, setCashInfo does nothing
        // and the balance stays 0.0.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
        setCashInfo();
        getBankInfo();
    }

    private void getBankInfo() {
        RequestBusiness.getInstance().getAPI().getBankList(AppLoginInfo.getInstance().getToken(), AppLoginInfo.getInstance().getWechatID()).enqueue(new retrofit2.Callback<ResponseResult<Bank>>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ResponseResult<Bank>> call, Response<ResponseResult<Bank>> response) {
                // A non-200 status or a negative business code stops processing. The bank logo is
                // the one whose name matches the user's bank name, and only the first match is
                // used.
                if(response.code() != 200 || response.body().getCode() < 0){
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                bank = response.body().getData();
                // Each bank in the returned list is compared by name with the user's delivery bank
                // name, so userInfo must be set before this response arrives.
                for (Bank.DeliveryInfoDTO deliveryInfo : bank.getBankList()) {
                    if(deliveryInfo.getBankName().equals(userInfo.getDeliveryInfo().getBankName())){
                        ImageLoader.getInstance().displayImage(deliveryInfo.getBankLogo(), bankIcon);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseResult<Bank>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    private void withdraw() {
        // The amount is sent as the same formatted string that the screen displays, not as the raw
        // double.
        RequestBusiness.getInstance().getAPI().withdraw(AppLoginInfo.getInstance().getToken(), AppLoginInfo.getInstance().getWechatID(), FormatUtil.formatDouble(cashMoney)).enqueue(new retrofit2.Callback<ResponseResult>() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                if(response.code() != 200 || response.body().getCode() < 0){
                    ToastUtils.showToast(getResources().getString(R.string.name_cash_fail));
                    return;
                }
                // The new balance is computed locally instead of being fetched again: a balance of
                // 150 after withdrawing 50 becomes 100. That value is written back into userInfo
                // so a later change-card screen sees it.
                canCashMoney = canCashMoney - cashMoney;
                userInfo.getDeliveryInfo().setCommission(FormatUtil.formatDouble(canCashMoney));
                canCashMoneyText.setText("￥" + FormatUtil.formatDouble(canCashMoney));
                // Clearing the field fires the watcher, which resets cashMoney to 0 and prevents
                // the same amount from being submitted twice.
                inputCashMoney.getText().clear();
                // Posts a type-10 message carrying the new balance as a formatted string.
                EventBus.getDefault().post(new EventBusMessage(10, FormatUtil.formatDouble(canCashMoney)));
                ToastUtils.showToast(getResources().getString(R.string.name_cash_success));
            }

            @Override
            public void onFailure(Call<ResponseResult> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.name_cash_fail));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when registration never happened, for example if
        // initViews did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
