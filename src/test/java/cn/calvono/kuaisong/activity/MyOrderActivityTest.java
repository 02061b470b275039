/*
 * Logs in as rider 1 and opens MyOrderActivity. It checks the two tabs, finished and cancelled,
 * with counts in their titles, then the first page of finished orders and the status text of order
 * 1024.
 */
package cn.calvono.kuaisong.activity;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;

import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.list;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.orders;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.row;
import static cn.calvono.kuaisong.ui.fragment.MainFragmentTest.titles;
import static org.junit.Assert.assertEquals;

public class MyOrderActivityTest extends RobolectricBase {

    @Test
    public void myOrdersListFinishedAndCancelled() throws Exception {
        login("token-rider-1");
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The titles carry the totals, 17 finished and 2 cancelled, only after the counts arrive,
        // so they are waited for.
        waitFor(() -> titles(mine).equals("已完成(17) 已取消(2)"));
        // Only 15 of the 17 finished orders are on the first page.
        assertEquals(15, orders(list(mine, 0)).getCount());
        TextView status = row(list(mine, 0), 1024).findViewById(R.id.tv_status);
        // The status view joins the state and the platform order number with a newline.
        assertEquals("已完成\n示例平台#201024", status.getText().toString());
        assertEquals(2, orders(list(mine, 1)).getCount());
    }
}
