/*
 * Shows the rider's balance, today's income and bound card from the UserInfo passed in the intent,
 * and keeps the balance current by listening on EventBus while the screen lives. It registers in
 * initViews and unregisters in onDestroy, and the withdraw button passes the same UserInfo on to
 * WithdrawalActivity.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.FormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的账户：余额、今日收入和已绑定的银行卡，提现按钮进入提现页面。
 * Opened from the personal centre's balance entry with the "user_info" extra when a card is bound.
 */
public class AccountActivity extends BaseNormalActivity {

    TextView balanceText;
    TextView todayIncomeText;
    TextView bankCardText;

    private UserInfo userInfo;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.screens_account_title);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // setAccountInfo reads this object's delivery info straight away, so the screen needs the
        // extra with its delivery info set.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
        setAccountInfo();
    }

    /**
     * Shows only the last four digits of the card, as the withdrawal screen does.
     */
    private void setAccountInfo() {
        balanceText.setText(userInfo.getDeliveryInfo().getCommission());
        // Today's commission is a number and goes through FormatUtil, while the balance is already
        // held as a string.
        todayIncomeText.setText(FormatUtil.formatDouble(userInfo.getTodayCommission()));
        String bankSn = userInfo.getDeliveryInfo().getBankSn();
        // Example: "6222021234567890" gives "7890"; a number of four characters or fewer is shown
        // whole.
        String lastFour = bankSn.length() > 4 ? bankSn.substring(bankSn.length() - 4) : bankSn;
        bankCardText.setText(userInfo.getDeliveryInfo().getBankName() + " 尾号" + lastFour);
    }

    public void onWithdraw() {
        Intent intent = new Intent(this, WithdrawalActivity.class);
        intent.putExtra("user_info", userInfo);
        startActivity(intent);
    }

    /**
     * Type 10 is the balance after a withdrawal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessage message) {
        if (message.getType() == 10) {
            // The event's data becomes the new balance string and the screen redraws from the
            // updated UserInfo, so the object later passed to the withdrawal screen holds it too.
            userInfo.getDeliveryInfo().setCommission(message.getData().toString());
            setAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
