/*
 * Opens the rider's order hall and reads the time badge of four orders in the new-order list. A
 * badge is a type label, shown only when visible, followed by two time texts. Rows are found by
 * order id with MainFragmentTest's helpers. Today's and tomorrow's dates are computed at run time,
 * so the expectations follow the clock of the machine running the test.
 */
package cn.calvono.kuaisong.adapter.order;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.activity.MainActivity;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.list;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.row;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.titles;
import static org.junit.Assert.assertEquals;

public class OrderRobbedAdapterTest extends RobolectricBase {

    /**
     * Joins the three parts with spaces and writes - for a hidden label. For example, order 1004
     * gives "- " followed by today's date and " 尽快送达".
     */
    private static String badge(BaseListView list, int orderId) throws Exception {
        View row = row(list, orderId);
        TextView type = row.findViewById(R.id.tv_timer_type);
        return (type.getVisibility() == View.VISIBLE ? type.getText() : "-") + " "
                + ((TextView) row.findViewById(R.id.tv_timer1)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_timer2)).getText();
    }

    @Test
    public void sendNoteBadges() throws Exception {
        login("token-rider-1");
        MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the tab title to report 18 new orders, which means the hall's first list has
        // loaded.
        waitFor(() -> titles(hall).startsWith("新订单(18)"));
        BaseListView fresh = list(hall, 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 86,400,000 ms is 24 hours, so this is the date one day ahead in the default time zone.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals("过时 2020-01-01 12:00送达", badge(fresh, 1001));
        assertEquals("预订 " + today + " 23:59送达", badge(fresh, 1002));
        assertEquals("隔日送 " + tomorrow + " 11:30送达", badge(fresh, 1003));
        assertEquals("- " + today + " 尽快送达", badge(fresh, 1004));
    }
}
