package cn.calvono.kuaisong.ui.fragment;

import android.app.Activity;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.activity.LoginActivity;
import cn.calvono.kuaisong.activity.MainActivity;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends RobolectricBase {

    public static String titles(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.tablayout);
        if (bar == null) {
            return "";
        }
        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            text.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    public static BaseListView list(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(R.id.lv_order_list);
    }

    public static Adapter orders(BaseListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row the list shows for the order, or null. */
    public static View row(BaseListView list, int orderId) throws Exception {
        Adapter adapter = orders(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object bean = adapter.getItem(i);
            if ((int) bean.getClass().getMethod("getOrder_id").invoke(bean) == orderId) {
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** What a pull on the list does once it passes the trigger distance. */
    public static void pull(BaseListView list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void hallPagesGrabsPicksUpDeliversAndCalls() throws Exception {
        login("token-rider-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> titles(activity).equals("新订单(18) 待取货(3) 配送中(2)"));
        BaseListView fresh = list(activity, 0);
        assertEquals(15, orders(fresh).getCount());
        fresh.setSelection(14);
        ShadowLooper.idleMainLooper();
        fresh.onScrollStateChanged(fresh, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> orders(fresh).getCount() == 18);
        pull(fresh);
        waitFor(() -> orders(fresh).getCount() == 15);

        int grabbed = ((OrderList.DataBean.OrderListBean) orders(fresh).getItem(0)).getOrder_id();
        row(fresh, grabbed).findViewById(R.id.btn_robbed).performClick();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(4) 配送中(2)"));
        assertTrue(ShadowToast.showedToast("抢单成功"));
        assertNull(row(fresh, grabbed));

        row(list(activity, 1), grabbed).findViewById(R.id.tbn_finish_take).performClick();
        confirm();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(3) 配送中(3)"));
        View delivering = row(list(activity, 2), grabbed);
        delivering.findViewById(R.id.btn_call_consignee).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());
        delivering.findViewById(R.id.tbn_finish_give).performClick();
        confirm();
        waitFor(() -> titles(activity).equals("新订单(17) 待取货(3) 配送中(2)"));
        assertTrue(ShadowToast.showedToast("已送到"));

        row(list(activity, 1), 1019).findViewById(R.id.btn_call_business).performClick();
        assertEquals("tel:0571-88880001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        login("token-expired");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
