/*
 * Opens OrderDetailActivity either from a hall row in MainActivity or from getStartIntent with an
 * order id, then waits for the action button's expected label. It checks the order fields and the
 * call, copy and navigation links. It also checks the actions that change an order: pick-up,
 * transfer to another rider, cancellation with a note, giving an order up, and a grab lost to a
 * second rider. Its static helpers text, click, open and dialog are shared with other test
 * classes. Calling login again switches the token used by later requests, which lets one test act
 * as two riders.
 */
package cn.calvono.kuaisong.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.global.AppUser;

import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.list;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.row;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends RobolectricBase {

    /**
     * Text of a view found in a whole activity; the dispatch and rider-manager tests use it as
     * well.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs pending main-looper work before the click, so a view updated by posted work is clicked
     * in its current state.
     */
    static void click(android.app.Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * The action button's label is set once the order has loaded, so waiting for the expected
     * label both waits for the load and checks the order's state.
     */
    static OrderDetailActivity open(Intent intent, String button) throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> button.equals(text(detail, R.id.btn_opt)));
        return detail;
    }

    /**
     * Idling first lets a dialog whose showing was posted appear before the latest one is taken.
     */
    static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void detailFromHallShowsOrderAndActs() throws Exception {
        login("token-rider-1");
        MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A MainFragment taken over from an earlier MainActivity shows that hall's counts at once, so the
        // row itself is waited for.
        waitFor(() -> titles(hall).contains("待取货(3)") && row(list(hall, 1), 1020) != null
                && AppUser.getInstance().getDeliveryBean() != null && AppUser.getInstance().getDeliveryBean().getId() == 1);
        row(list(hall, 1), 1020).findViewById(R.id.ll_content).performClick();
        // The intent started by the row click is replayed to build the detail screen.
        OrderDetailActivity detail = open(shadowOf(hall).getNextStartedActivity(), "确认取货");
        assertEquals("待取货\n美团#MT01020", text(detail, R.id.tv_status));
        assertEquals("¥ 6.50", text(detail, R.id.tv_order_money));
        assertEquals("杭州市西湖区教工路 88 号[鲜果时光]", text(detail, R.id.tv_addr_form));
        assertEquals("浙江省杭州市拱墅区湖墅南路 60 号 5 单元 1202", text(detail, R.id.tv_addr_to));
        assertEquals("收货人: 刘先生  13911110002", text(detail, R.id.phone_info));
        assertEquals("备注: 多放餐具", text(detail, R.id.tv_remake));
        assertEquals("订单编号: MT01020", text(detail, R.id.tv_order_id));
        assertEquals("合计: ¥ 66.00", text(detail, R.id.total_price));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getCount());
        String refund = text(detail, R.id.is_tuikuan);
        // The refund text holds several parts, so each is checked with contains, and the whole
        // text is the failure message.
        assertTrue(refund, refund.contains("退款状态: 待审核") && refund.contains("退款角色: 用户发起")
                && refund.contains("退款原因: 用户申请退款：地址填错了"));

        click(detail, R.id.ll_call_layout1);
        // The call link dials 0571-88880002, not the receiver's mobile shown above.
        assertEquals("tel:0571-88880002", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.tv_copy_order);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MT01020", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // An activity handling geo: view intents is registered so that navigation finds a map app
        // to start; the intent it gets begins with the order's coordinates.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        ShadowPackageManager packageManager = shadowOf(detail.getPackageManager());
        packageManager.addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(maps, geo);
        click(detail, R.id.ll_daohan);
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("geo:30.2832,120.1476"));

        // Confirming pick-up turns the button to 确认送达 and the status to 配送中.
        click(detail, R.id.btn_opt);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "确认送达".equals(text(detail, R.id.btn_opt)));
        assertTrue(text(detail, R.id.tv_status).startsWith("配送中"));

        // Transferring picks rider position 1 on the sheet; success closes the detail screen, and
        // the hall, still alive, is waited on until its tab counts change.
        click(detail, R.id.ll_move_order);
        ListView riders = detail.findViewById(R.id.listview);
        waitFor(() -> riders.getAdapter() != null);
        riders.performItemClick(null, 1, 1);
        AlertDialog confirm = dialog();
        assertEquals("是否转单给李快跑", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("转单成功"));
        waitFor(() -> titles(hall).equals("新订单(18) 待取货(2) 配送中(2)"));
    }

    @Test
    public void detailCancelsWithNoteAndGivesUp() throws Exception {
        login("token-rider-1");
        // Order 1021 is waiting for pick-up by rider 1.
        OrderDetailActivity detail = open(OrderDetailActivity.getStartIntent(1021, false, ""), "确认取货");
        click(detail, R.id.ll_cancel_layout);
        AlertDialog ask = dialog();
        ((EditText) shadowOf(ask).getView()).setText("顾客联系不上");
        // The cancel dialog's view is the note's EditText; accepting sends the cancellation with
        // that note, and the status turns 已取消.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(detail, R.id.tv_status).startsWith("已取消"));
        assertTrue(ShadowToast.showedToast("已提交取消申请"));

        OrderDetailActivity freed = open(OrderDetailActivity.getStartIntent(1019, false, ""), "确认取货");
        // Giving order 1019 up closes the screen; reopened, the order offers 立即抢单 again.
        click(freed, R.id.ll_freed_order);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(freed::isFinishing);
        open(OrderDetailActivity.getStartIntent(1019, false, ""), "立即抢单");
    }

    @Test
    public void grabbingAnOrderAlreadyTakenIsRefused() throws Exception {
        login("token-rider-1");
        // Rider 1 opens order 1001 while it is still open, and this screen keeps that state while
        // rider 2 grabs the order.
        OrderDetailActivity late = open(OrderDetailActivity.getStartIntent(1001, false, ""), "立即抢单");
        login("token-rider-2");
        OrderDetailActivity first = open(OrderDetailActivity.getStartIntent(1001, false, ""), "立即抢单");
        click(first, R.id.btn_opt);
        waitFor(() -> "确认取货".equals(text(first, R.id.btn_opt)));
        login("token-rider-1");
        // Back on rider 1's token, the stale screen tries to grab and is refused with a toast.
        click(late, R.id.btn_opt);
        waitFor(() -> "手慢了，该订单已被抢走".equals(ShadowToast.getTextOfLatestToast()));
    }
}
