/*
 * Tests binding a bank card through BindCardActivity against the server's seed data. open()
 * fetches token-rider-2's info, launches the screen with it and fills in owner and branch.
 * pickBank chooses a bank from the dialog list, and submit enters a card number, clicks submit and
 * returns the toast that answers it. The test object subscribes to EventBus for each test, so
 * posted records what the screen posts. Results are checked both on screen and by fetching the
 * rider's info from the server again.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.AppLoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.UserInfo;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BindCardActivityTest extends RobolectricBase {

    /**
     * Stays null until the screen posts; serverErrorsAreNoSuccess relies on that.
     */
    private EventBusMessage posted;

    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted = message;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the server's current record synchronously; it builds the extra and later checks what
     * was saved.
     */
    static UserInfo userInfo(String token) throws Exception {
        login(token);
        return RequestBusiness.getInstance().getAPI()
                .getUserInfo(token, AppLoginInfo.getInstance().getWechatID()).execute().body().getData();
    }

    private BindCardActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class)
                .putExtra("user_info", userInfo("token-rider-2"));
        BindCardActivity activity = Robolectric.buildActivity(BindCardActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input_card_owner)).setText("李快跑");
        ((EditText) activity.findViewById(R.id.input_bank_deposit)).setText("杭州拱墅支行");
        return activity;
    }

    private void pickBank(BindCardActivity activity, int position) throws Exception {
        // The click is repeated each round until a dialog is showing, since the first click may
        // come before the screen can open it.
        waitFor(() -> {
            activity.findViewById(R.id.input_bank).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Runs pending main-thread work so the dialog's list has child views before getChildAt.
        ShadowLooper.idleMainLooper();
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.bank_list);
        banks.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String submit(BindCardActivity activity, String card) throws Exception {
        ((EditText) activity.findViewById(R.id.input_card_number)).setText(card);
        // Clears old toasts, so waitFor ends on the answer to this click and not an earlier one.
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindsCheckedCardAndPostsUserInfo() throws Exception {
        BindCardActivity activity = open();
        pickBank(activity, 0);
        assertEquals("中国工商银行", ((TextView) activity.findViewById(R.id.input_bank_name)).getText().toString());
        assertEquals("绑定银行卡成功", submit(activity, "6212261234567890128"));
        UserInfo.DeliveryInfoDTO saved = userInfo("token-rider-2").getDeliveryInfo();
        assertEquals(1, saved.getBankStatus());
        assertEquals("中国工商银行", saved.getBankName());
        assertEquals("6212261234567890128", saved.getBankSn());
        assertEquals("杭州拱墅支行", saved.getBankBranch());
        // Type 11 carries the updated UserInfo, with the card just saved.
        assertEquals(11, posted.getType());
        assertEquals("6212261234567890128", ((UserInfo) posted.getData()).getDeliveryInfo().getBankSn());
    }

    @Test
    public void cardChecksRefuseBeforeSaving() throws Exception {
        BindCardActivity activity = open();
        // No bank has been picked yet, so the same card that succeeds elsewhere is refused as
        // incomplete.
        assertEquals("请填写完整信息", submit(activity, "6212261234567890128"));
        pickBank(activity, 1);
        // Each refusal is checked in turn, ending with a card the other test accepts, which is
        // refused here because bank 1 is picked.
        assertEquals("请输入正确的银行卡卡号", submit(activity, "6212261234567890127"));
        assertEquals("请输入正确的银行卡卡号", submit(activity, "4111111111111111"));
        assertEquals("银行与输入的银行卡号不匹配", submit(activity, "6212261234567890128"));
        // None of the refused submits saved anything: status is still 0 and no card number is
        // stored.
        assertEquals(0, userInfo("token-rider-2").getDeliveryInfo().getBankStatus());
        assertNull(userInfo("token-rider-2").getDeliveryInfo().getBankSn());
    }

    @Test
    public void serverErrorsAreNoSuccess() throws Exception {
        // With the bank list answering 500, opening the screen alone shows the HTTP reason text as
        // a toast.
        StandInServer.fail("Econfig/bank_list", 500);
        open();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.fail("Euser/bank_info_save", 500);
        BindCardActivity activity = open();
        pickBank(activity, 0);
        assertEquals("Internal Server Error", submit(activity, "6212261234567890128"));
        // A failed save posts no event and leaves the server record unbound.
        assertNull(posted);
        assertEquals(0, userInfo("token-rider-2").getDeliveryInfo().getBankStatus());
    }
}
