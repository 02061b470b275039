/*
 * Tests WithdrawalActivity for one rider, whose user info comes from BindCardActivityTest.userInfo
 * and is passed as the user_info extra. The tests cover a withdrawal that lowers the balance both
 * on screen and at the server, then a change of card. They also cover the refusals for an amount
 * above the balance, an empty amount and a balance not above 100. Last, server errors must leave
 * the balance untouched.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.AppLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import standin.StandInServer;

import static cn.calvono.kuaisong.activity.BindCardActivityTest.userInfo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalActivityTest extends RobolectricBase {

    /**
     * Each call reads the rider from the server again, so a balance changed through the API shows
     * up in the next activity that opens.
     */
    private WithdrawalActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class)
                .putExtra("user_info", userInfo("token-rider-1"));
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    /**
     * Returns the current text of the view with the given id, which must be a TextView.
     */
    private static String text(WithdrawalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Idles after the click, so ButterKnife's debouncer takes the next one. */
    private static void click(WithdrawalActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * ShadowToast.reset clears the last toast before the click, so the return is the toast this
     * submit raised, or null if it raised none.
     */
    private static String submit(WithdrawalActivity activity, String money) {
        ((EditText) activity.findViewById(R.id.cash_money)).setText(money);
        ShadowToast.reset();
        click(activity, R.id.cash_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawsFromBalanceAndChangesCard() throws Exception {
        WithdrawalActivity activity = open();
        assertEquals("中国工商银行", text(activity, R.id.bank_name));
        assertEquals("尾号0004", text(activity, R.id.card_number));
        assertEquals("￥356.50", text(activity, R.id.can_cash_money));
        click(activity, R.id.cash_all);
        assertEquals("356.50", text(activity, R.id.cash_money));

        // Withdrawing 56.50 from 356.50 must leave 300.00, both in the shown balance and in the
        // commission the server reports.
        submit(activity, "56.50");
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥300.00", text(activity, R.id.can_cash_money));
        assertEquals("300.00", userInfo("token-rider-1").getDeliveryInfo().getCommission());

        // The card-change button must open BindCardActivity with the rider's user info, which
        // carries the bank card number.
        click(activity, R.id.change_card);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6222020200112230004",
                ((UserInfo) next.getSerializableExtra("user_info")).getDeliveryInfo().getBankSn());
    }

    @Test
    public void submitRulesStopWithdrawal() throws Exception {
        WithdrawalActivity activity = open();
        // 356.51 is one cent above the 356.50 shown at open, so the maximum-amount rule refuses
        // it.
        assertEquals("超出最大金额", submit(activity, "356.51"));
        assertEquals("提现金额不可以为0", submit(activity, ""));
        // Withdraws 256.50 straight through the API, which leaves 356.50 - 256.50 = 100.00; the
        // activity opened next reads that balance.
        RequestBusiness.getInstance().getAPI()
                .withdraw("token-rider-1", AppLoginInfo.getInstance().getWechatID(), "256.50").execute();
        activity = open();
        assertEquals("余额大于100元才可提现", submit(activity, "50"));
        // The refused 50 withdrew nothing, so the server still holds exactly 100.00.
        assertEquals("100.00", userInfo("token-rider-1").getDeliveryInfo().getCommission());
    }

    @Test
    public void serverErrorsWithdrawNothing() throws Exception {
        // A failing bank list at open must only raise a toast, and the activity stays open for the
        // submit below.
        StandInServer.fail("Econfig/bank_list", 500);
        WithdrawalActivity activity = open();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.fail("Edelivery/withdraw", 500);
        submit(activity, "56.50");
        waitFor(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed withdrawal leaves the shown balance at its value from open.
        assertEquals("￥356.50", text(activity, R.id.can_cash_money));
    }
}
