/*
 * Checks that the account screen shows the balance and bank card from the "user_info" extra, hands
 * that same info to the withdrawal screen, and takes a new balance from an EventBusMessage.
 * withUserInfo logs the rider in and fetches the rider's info from the server first, so the extra
 * holds what the server holds.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountActivityTest extends RobolectricBase {

    /** The "user_info" extra the personal centre passes, as the server answers it. */
    static Intent withUserInfo(Class<?> screen) throws Exception {
        login("token-rider-1");
        // execute() runs the call on the test thread, so no waitFor is needed; "10004" is the same
        // id AppLoginInfo.getWechatID() gives.
        UserInfo info = RequestBusiness.getInstance().getAPI().getUserInfo("token-rider-1", "10004").execute().body().getData();
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("user_info", info);
    }

    @Test
    public void showsAccountAndOpensWithdrawal() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, withUserInfo(AccountActivity.class)).setup().get();
        assertEquals("356.50", ((TextView) activity.findViewById(R.id.account_balance_value)).getText().toString());
        assertEquals("中国工商银行 尾号0004", ((TextView) activity.findViewById(R.id.account_bank_card)).getText().toString());
        activity.findViewById(R.id.account_withdraw).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("356.50", ((UserInfo) next.getSerializableExtra("user_info")).getDeliveryInfo().getCommission());

        // The balance is checked right after post with no looper run, so the screen must update it
        // during the post itself.
        EventBus.getDefault().post(new EventBusMessage(10, "300.00"));
        assertEquals("300.00", ((TextView) activity.findViewById(R.id.account_balance_value)).getText().toString());
    }
}
