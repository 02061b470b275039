/*
 * Drives the admin dispatch screen through Robolectric. It covers an admin login, five order tabs,
 * the rider sheet opened from a row's button, and the confirm dialog that sends an assignment.
 * openAsAdmin builds MainActivity first, so the shared AppUser holds the admin's delivery record
 * before the dispatch screen is built. Helpers imported from MainFragmentTest and
 * OrderDetailActivityTest read tab titles, list rows and the latest dialog. Failures injected with
 * StandInServer.fail check that each request's error reaches a toast and that a failed assignment
 * leaves the order list as it was.
 */
package cn.calvono.kuaisong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.data.bean.response.AdminOrder;
import cn.calvono.kuaisong.global.AppUser;
import cn.calvono.kuaisong.ui.widget.BaseListView;
import standin.StandInServer;

import static cn.calvono.kuaisong.activity.OrderDetailActivityTest.dialog;
import static cn.calvono.kuaisong.activity.OrderDetailActivityTest.text;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.list;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.orders;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.pull;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.row;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DistributionManagerControllerTest extends RobolectricBase {

    /**
     * Sends a single ACTION_DOWN at (0, 0) and no ACTION_UP; the tests use it on the rider sheet's
     * tv_up and tv_down arrows instead of performClick.
     */
    private static void press(android.app.Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static DistributionManagerController openAsAdmin() throws Exception {
        login("token-admin");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the delivery record fetched through MainActivity to be the admin's, id 3, so
        // the dispatch screen is built only after AppUser holds it.
        waitFor(() -> AppUser.getInstance().getDeliveryBean() != null && AppUser.getInstance().getDeliveryBean().getId() == 3);
        return Robolectric.buildActivity(DistributionManagerController.class).setup().get();
    }

    /**
     * Reads the order_id at a list position, so a row can be found again by id after the list has
     * shrunk.
     */
    private static int id(BaseListView list, int position) {
        return ((AdminOrder.DataBean.OrderListBean) orders(list).getItem(position)).getOrder_id();
    }

    /** The row's 派单 opens the rider sheet, where 李快跑 is picked; returns the confirmation. */
    private static AlertDialog assign(DistributionManagerController dispatch, View row) throws Exception {
        // The rider sheet's listview is looked up on the whole activity, so the helper first waits
        // until no earlier sheet is on screen; otherwise the lookup could return the sheet opened
        // for the previous row.
        waitFor(() -> dispatch.findViewById(R.id.listview) == null);
        row.findViewById(R.id.btn_robbed).performClick();
        // The rider adapter is set only once the rider list has come back, so the item click waits
        // for it; position 1 is the rider the method comment names.
        waitFor(() -> ((ListView) dispatch.findViewById(R.id.listview)).getAdapter() != null);
        ((ListView) dispatch.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        return dialog();
    }

    /** A rider may open the screen too: the server's refusal of the admin lists is not an expired login. */
    @Test
    public void riderStaysLoggedIn() throws Exception {
        login("token-rider-1");
        DistributionManagerController dispatch = Robolectric.buildActivity(DistributionManagerController.class).setup().get();
        // The first tab's refresh spinner stops once its request has been answered, refused or
        // not.
        waitFor(() -> !((SwipeRefreshLayout) list(dispatch, 0).getParent()).isRefreshing());
        // No activity was started at all, so in particular no login screen.
        assertNull(shadowOf(dispatch).getNextStartedActivity());
    }

    @Test
    public void adminAssignsOrderToRiderPickedPageByPage() throws Exception {
        DistributionManagerController dispatch = openAsAdmin();
        // This screen's tab titles carry no counts, unlike those of the rider's own order lists.
        assertEquals("待分配 待取货 配送中 已完成 已取消", titles(dispatch));
        // Expected order counts per tab in title order; each tab loads on its own, so each count
        // is waited for in turn.
        int[] counts = {15, 5, 4, 15, 3};
        for (int page = 0; page < 5; page++) {
            BaseListView orders = list(dispatch, page);
            int count = counts[page];
            waitFor(() -> orders(orders).getCount() == count);
        }

        BaseListView fresh = list(dispatch, 0);
        int orderId = id(fresh, 0);
        // The row's btn_robbed opens the rider sheet for that order.
        row(fresh, orderId).findViewById(R.id.btn_robbed).performClick();
        ListView riders = dispatch.findViewById(R.id.listview);
        // "/2" means the riders span two pages: 15 on page 1 and 5 on page 2.
        waitFor(() -> riders.getAdapter() != null && "/2".equals(text(dispatch, R.id.tv_max_page)));
        // tv_down moves to page 2 with its 5 riders; tv_up below returns to the 15 of page 1.
        press(dispatch, R.id.tv_down);
        waitFor(() -> riders.getAdapter().getCount() == 5);
        assertEquals("2", text(dispatch, R.id.tv_current_page));
        press(dispatch, R.id.tv_up);
        waitFor(() -> riders.getAdapter().getCount() == 15);
        // Position 2 of page 1 is the logged-in admin, and assigning to oneself is refused with a
        // toast.
        riders.performItemClick(null, 2, 2);
        assertEquals("无法给自己转单", ShadowToast.getTextOfLatestToast());
        riders.performItemClick(null, 1, 1);
        AlertDialog confirm = dialog();
        assertEquals("是否派单给李快跑", shadowOf(confirm).getMessage().toString());
        // Confirming sends the assignment; on success the order leaves the first tab, taking it
        // from 15 to 14.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> orders(fresh).getCount() == 14);
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        BaseListView pickUp = list(dispatch, 1);
        // The pick-up tab is not refreshed by the assignment, so it is pulled; it grows from 5 to
        // 6, with the assigned order first.
        pull(pickUp);
        waitFor(() -> orders(pickUp).getCount() == 6);
        assertEquals(orderId, ((AdminOrder.DataBean.OrderListBean) orders(pickUp).getItem(0)).getOrder_id());
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        // With admin_order_list failing, the screen opens and the first tab's refresh ends with no
        // rows.
        StandInServer.fail("admin_order_list", 500);
        DistributionManagerController dispatch = openAsAdmin();
        BaseListView fresh = list(dispatch, 0);
        waitFor(() -> !((SwipeRefreshLayout) fresh.getParent()).isRefreshing());
        StandInServer.fail("delivery_list", 500);
        // Pulling asks again and gets 15 rows, so the earlier failure covered only the earlier
        // request.
        pull(fresh);
        waitFor(() -> orders(fresh).getCount() == 15);
        // The row's button now asks for riders, and that request fails with the status text as its
        // toast.
        row(fresh, id(fresh, 0)).findViewById(R.id.btn_robbed).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.fail("assign_order", 500);
        // Reset, so the next wait sees only a toast raised by the assignment.
        ShadowToast.reset();
        // The sheet is still up after the failed rider request; pressing tv_up fetches the riders
        // again, and this time they are answered.
        press(dispatch, R.id.tv_up);
        ListView riders = dispatch.findViewById(R.id.listview);
        waitFor(() -> riders.getAdapter() != null);
        riders.performItemClick(null, 1, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The failed assignment removes nothing.
        assertEquals(15, orders(fresh).getCount());
    }

    /** Two assignments before the first answer: each answer removes its own order. */
    @Test
    public void quickAssignmentsRemoveTheirOwnOrders() throws Exception {
        DistributionManagerController dispatch = openAsAdmin();
        BaseListView fresh = list(dispatch, 0);
        waitFor(() -> orders(fresh).getCount() == 15);
        // Ids are read before any assignment, since positions shift as rows are removed.
        int first = id(fresh, 0), second = id(fresh, 1), third = id(fresh, 2);
        // Both confirmations are built before either is accepted, so the second assignment starts
        // while the first answer is still due.
        AlertDialog firstConfirm = assign(dispatch, row(fresh, first));
        AlertDialog secondConfirm = assign(dispatch, row(fresh, second));
        firstConfirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling between the two clicks lets the first click's posted work run before the second
        // click.
        ShadowLooper.idleMainLooper();
        secondConfirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two orders leave the list, taking it from 15 to 13.
        waitFor(() -> orders(fresh).getCount() == 13);
        // The second order is gone and the third is kept. So each answer removed its own order by
        // id, not by the position it had when picked, which by then would be the third's.
        assertNull(row(fresh, second));
        assertNotNull(row(fresh, third));
    }
}
