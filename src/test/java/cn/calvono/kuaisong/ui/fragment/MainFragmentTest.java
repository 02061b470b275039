/*
 * Tests the rider's order hall in MainActivity. The hall has three lists in a ViewPager, new
 * orders, to pick up, and delivering, and the tab titles carry the count of each list. The public
 * static helpers read titles, lists, adapters and rows, and OrderRobbedAdapterTest uses them as
 * well. The tests page, refresh, grab, pick up and deliver orders and dial numbers. They also
 * check that an expired login opens LoginActivity, that server failures leave lists and counts as
 * they were, and that rows keep their own orders when answers arrive late or the list shrinks.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.activity.LoginActivity;
import cn.calvono.kuaisong.activity.MainActivity;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.ui.widget.BaseListView;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends RobolectricBase {

    /**
     * Returns "" until the tab layout exists, so waitFor can poll it from the first moment.
     * Otherwise it joins each tab's text with single spaces, for example "新订单(18) 待取货(3) 配送中(2)".
     */
    public static String titles(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.tablayout);
        if (bar == null) {
            return "";
        }
        // The tab views sit one level down, inside the tab layout's first child.
        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            text.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    public static BaseListView list(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Reaches the list through the pager adapter's fragment for that page, so the page does
        // not have to be selected.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(R.id.lv_order_list);
    }

    /**
     * Unwraps a HeaderViewListAdapter, so counts and positions cover orders only and leave out
     * header or footer rows.
     */
    public static Adapter orders(BaseListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row the list shows for the order, or null. */
    public static View row(BaseListView list, int orderId) throws Exception {
        Adapter adapter = orders(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object bean = adapter.getItem(i);
            // Calls getOrder_id by reflection, so any bean that has that method works; a bean
            // without it throws NoSuchMethodException.
            if ((int) bean.getClass().getMethod("getOrder_id").invoke(bean) == orderId) {
                // Builds a fresh row view from the adapter rather than reading a child, so orders
                // that are not laid out can be found too.
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** What a pull on the list does once it passes the trigger distance. */
    public static void pull(BaseListView list) throws Exception {
        // The list's parent must be the SwipeRefreshLayout; its private mListener field is read
        // and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /** The rider's order hall once its three lists have loaded. */
    private static MainActivity hall() throws Exception {
        login("token-rider-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three counts in the titles show that all three lists have loaded.
        waitFor(() -> titles(activity).equals("新订单(18) 待取货(3) 配送中(2)"));
        return activity;
    }

    /** What scrolling to the list's end does. */
    private static void loadMore(BaseListView list) {
        // Selecting the last row and then reporting an idle scroll makes the list ask for its next
        // page.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int id(BaseListView list, int position) {
        // Reads the order id at an adapter position; the adapter's items must be OrderList beans.
        return ((OrderList.DataBean.OrderListBean) orders(list).getItem(position)).getOrder_id();
    }

    /** Waits until the server holds the order in the status, leaving the app's answer queued on the main looper. */
    private static void answered(int orderId, int status) throws Exception {
        // Polls orderDetail up to 100 times at 20 ms intervals, about two seconds, and carries on
        // even if the status never matches.
        for (int i = 0; i < 100 && RequestBusiness.getInstance().getAPI().orderDetail(orderId + "").execute().body().getData().getExpress_status() != status; i++) {
            Thread.sleep(20);
        }
        // The extra half second gives the app's own request time to post its answer, which stays
        // queued until the looper is idled.
        Thread.sleep(500);
    }

    private static void confirm() {
        // Idles first so that the confirmation dialog opened by the click exists before its
        // positive button is pressed.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void hallPagesGrabsPicksUpDeliversAndCalls() throws Exception {
        MainActivity activity = hall();
        BaseListView fresh = list(activity, 0);
        // The first page holds 15 orders; loading more brings all 18, and a pull reloads back to
        // the first 15.
        assertEquals(15, orders(fresh).getCount());
        loadMore(fresh);
        waitFor(() -> orders(fresh).getCount() == 18);
        pull(fresh);
        waitFor(() -> orders(fresh).getCount() == 15);

        // Grabbing the first order moves it from new orders to pick-up: 18/3 becomes 17/4, and the
        // row leaves the new list.
        int grabbed = ((OrderList.DataBean.OrderListBean) orders(fresh).getItem(0)).getOrder_id();
        row(fresh, grabbed).findViewById(R.id.btn_robbed).performClick();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(4) 配送中(2)"));
        assertTrue(ShadowToast.showedToast("抢单成功"));
        assertNull(row(fresh, grabbed));

        // Confirming the pick-up moves the order to delivering, so the counts become 3 and 3.
        row(list(activity, 1), grabbed).findViewById(R.id.tbn_finish_take).performClick();
        confirm();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(3) 配送中(3)"));
        View delivering = row(list(activity, 2), grabbed);
        delivering.findViewById(R.id.btn_call_consignee).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());
        // Confirming delivery removes the order from delivering and puts the count back to 2.
        delivering.findViewById(R.id.tbn_finish_give).performClick();
        confirm();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(3) 配送中(2)"));
        assertTrue(ShadowToast.showedToast("已送到"));

        // Order 1019 is in the pick-up list, and its business call button dials the shop's number.
        row(list(activity, 1), 1019).findViewById(R.id.btn_call_business).performClick();
        assertEquals("tel:0571-88880001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        login("token-expired");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call takes the next started intent off the queue, so the check passes only when the
        // last one taken is the login screen.
        waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void failuresKeepOrdersAndPages() throws Exception {
        MainActivity activity = hall();
        BaseListView fresh = list(activity, 0);
        // With order_list failing this way, loading more adds no rows; the test only waits for the
        // loading dialog to close.
        StandInServer.fail("order_list", 0);
        loadMore(fresh);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // accept_order fails from here on, but order_list is no longer failing, so this load
        // brings all 18 orders.
        StandInServer.fail("accept_order", 500);
        loadMore(fresh);
        waitFor(() -> orders(fresh).getCount() == 18);

        row(fresh, 1001).findViewById(R.id.btn_robbed).performClick();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.fail("quhuo_order", 500);
        // Clears the toast from the failed grab, so the wait below sees only the pick-up error.
        ShadowToast.reset();
        row(list(activity, 1), 1019).findViewById(R.id.tbn_finish_take).performClick();
        confirm();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures, order 1001 stays in the new list and the pick-up list still holds
        // three orders.
        assertNotNull(row(fresh, 1001));
        assertEquals(3, orders(list(activity, 1)).getCount());
    }

    /** Two grabs before the first answer: each answer removes its own order. */
    @Test
    public void quickGrabsRemoveTheirOwnOrders() throws Exception {
        MainActivity activity = hall();
        BaseListView fresh = list(activity, 0);
        // The second row view is built before either grab, so its click belongs to that row's
        // original order.
        int first = id(fresh, 0), second = id(fresh, 1), third = id(fresh, 2);
        View secondRow = row(fresh, second);
        row(fresh, first).findViewById(R.id.btn_robbed).performClick();
        // Waits until the server shows the order grabbed, with the app's answer still queued,
        // before the second grab is made.
        answered(first, 1);
        secondRow.findViewById(R.id.btn_robbed).performClick();
        answered(second, 1);
        // The reload that a grab asks for fails, so the list shows what the two answers did.
        StandInServer.fail("order_list", 0);
        // Runs both queued answers together; each must remove the order it was sent for, so the
        // second is gone and the third remains.
        ShadowLooper.idleMainLooper();
        assertNull(row(fresh, second));
        assertNotNull(row(fresh, third));
    }

    /** The list reloads shorter while a row's pick-up dialog is open: the row keeps its order. */
    @Test
    public void rowsKeepTheirOrderWhenTheListShrinks() throws Exception {
        MainActivity activity = hall();
        BaseListView pickUp = list(activity, 1);
        // Builds the last row's view and opens its pick-up dialog before the list changes under
        // it.
        int first = id(pickUp, 0), last = id(pickUp, 2);
        View lastRow = row(pickUp, last);
        lastRow.findViewById(R.id.tbn_finish_take).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Picks up the first order straight through the API. The EventBus message then makes the
        // list reload, so it holds two orders.
        RequestBusiness.getInstance().getAPI().quhuoOrder(first + "").execute();
        EventBus.getDefault().post(new EventBusMessage(1, ""));
        waitFor(() -> orders(pickUp).getCount() == 2);
        // The detail click on the old row must still carry the order that row was built for, even
        // though positions have shifted.
        lastRow.findViewById(R.id.ll_content).performClick();
        assertEquals(last, shadowOf(activity).getNextStartedActivity().getIntExtra("order_id", 0));
        // Confirming the dialog opened before the reload picks up that row's own order, which
        // leaves one in pick-up and four in delivering.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(activity).equals("新订单(18) 待取货(1) 配送中(4)"));
        assertNotNull(row(list(activity, 2), last));
    }
}
