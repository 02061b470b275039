/*
 * Checks WithdrawalRecordActivity's list of a rider's withdrawals and the detail page that each
 * row opens. The first test reads four records and opens a pending one, a paid one and a refused
 * one. It then adds twelve withdrawals at the server, refreshes the list as a pull would, and
 * scrolls to the end to load the next page. The second test shows that a failed first load can be
 * retried by calling getWithdrawalRecord again.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cg.baseproject.AppLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.ui.widget.BaseListView;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalRecordActivityTest extends RobolectricBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row, takes the intent that the click started, builds
     * WithdrawalRecordDetailActivity from it and returns its decor view for lookups. The position
     * is a child index, so only rows that are laid out can be reached.
     */
    private static View detail(WithdrawalRecordActivity records, BaseListView list, int position) {
        list.getChildAt(position).performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        return Robolectric.buildActivity(WithdrawalRecordDetailActivity.class, intent).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void pagedRecordsOpenTheirTimeline() throws Exception {
        login("token-rider-1");
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        BaseListView list = records.findViewById(R.id.withdrawal_record_list);
        waitFor(() -> list.getCount() == 4);
        // Lets the list lay out its rows after the data arrives, so that getChildAt finds them.
        ShadowLooper.idleMainLooper();
        assertEquals("平台处理中", text(list.getChildAt(0), R.id.describe));
        assertEquals("银行卡户名与账户不符", text(list.getChildAt(2), R.id.describe));

        View pending = detail(records, list, 0);
        assertEquals("30.00", text(pending, R.id.record_money));
        assertEquals("提现-到中国工商银行(0004)", text(pending, R.id.record_bank));
        assertEquals("到账成功", text(pending, R.id.bottom_info));
        // A pending record has no time to show yet, so its bottom time view is hidden.
        assertEquals(View.GONE, pending.findViewById(R.id.bottom_time).getVisibility());
        View paid = detail(records, list, 1);
        assertEquals("80.00", text(paid, R.id.record_money));
        // Only the time of day is fixed; the date part is matched as a pattern because it depends
        // on when the test runs.
        assertTrue(text(paid, R.id.bottom_time).matches("\\d{4}-\\d\\d-\\d\\d 10:20"));
        assertNull(paid.findViewById(R.id.bottom_time).getBackground());
        View refused = detail(records, list, 2);
        assertEquals("转账失败【原因：银行卡户名与账户不符】", text(refused, R.id.bottom_info));
        assertTrue(text(refused, R.id.bottom_time).matches("\\d{4}-\\d\\d-\\d\\d 11:00"));

        // The four records plus twelve new ones make sixteen; the refresh must show fifteen, so
        // the first page holds fifteen and one record is left for the next page.
        for (int i = 0; i < 12; i++) {
            RequestBusiness.getInstance().getAPI()
                    .withdraw("token-rider-1", AppLoginInfo.getInstance().getWechatID(), "1.00").execute();
        }
        SwipeRefreshLayout refresh = records.findViewById(R.id.layout_refresh);
        refresh.setRefreshing(true);
        // Calls the listener that the layout holds, as a finished pull would. Refreshing is set to
        // true first, so the wait below shows that the load clears it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(15, list.getCount());
        // Selecting the last row and then reporting an idle scroll makes the list ask for its next
        // page.
        list.setSelection(14);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getCount() == 16);
        // getView builds the sixteenth row off screen, because the row is not laid out as a child.
        assertEquals("100.00", text(list.getAdapter().getView(15, null, list), R.id.money));
    }

    @Test
    public void serverErrorKeepsThePage() throws Exception {
        login("token-rider-1");
        StandInServer.fail("withdraw_list", 500);
        WithdrawalRecordActivity records = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.reset();
        // Asks for the records again in the same activity, so the list fills after the earlier
        // failure.
        records.getWithdrawalRecord();
        BaseListView list = records.findViewById(R.id.withdrawal_record_list);
        waitFor(() -> list.getCount() == 4);
    }
}
