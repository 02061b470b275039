/*
 * Creates commissions for rider 1 by sending the accept, pick-up and delivery calls for orders
 * 1001 to 1012 through the API, then opens IncomeDetailsActivity. It checks the date strip of
 * chips with per-day counts and the commission list, which loads 15 rows first and more when
 * scrolled to its end. It also checks that pull-to-refresh returns to the first page and that a
 * tap on a date reloads the list for that date. A second test makes each of the screen's two
 * requests fail in turn and waits for the status text as a toast.
 */
package cn.calvono.kuaisong.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.RobolectricBase;
import cn.calvono.kuaisong.api.RequestApiInterface;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.ui.widget.BaseListView;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

public class IncomeDetailsActivityTest extends RobolectricBase {

    /**
     * Text of a TextView inside one row or chip view; OrderDetailActivityTest.text instead
     * searches a whole activity.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dateStripAndPagedCommissionsPerDate() throws Exception {
        login("token-rider-1");
        RequestApiInterface api = RequestBusiness.getInstance().getAPI();
        // Each order goes through accept, pick-up and delivery in that order, run synchronously
        // with execute() before the screen is built, so the screen's first load already sees them.
        for (int id = 1001; id <= 1012; id++) {
            api.acceptOrder("" + id).execute();
            api.quhuoOrder("" + id).execute();
            api.songdaOrder("" + id).execute();
        }
        IncomeDetailsActivity activity = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView dates = activity.findViewById(R.id.income_date_list);
        BaseListView list = activity.findViewById(R.id.income_detail_list);
        waitFor(() -> list.getCount() == 15);
        // Lets the RecyclerView lay out its chips after the list's data has arrived.
        ShadowLooper.idleMainLooper();
        assertEquals(4, dates.getChildCount());
        // The latest date is the last chip, index 3; the oldest is index 0.
        assertEquals("今日", text(dates.getChildAt(3), R.id.income_date));
        assertEquals("16单", text(dates.getChildAt(3), R.id.income_count));
        assertEquals("5单", text(dates.getChildAt(0), R.id.income_count));

        // Selecting the last of the 15 rows and then reporting an idle scroll state makes the list
        // ask for its next page, which brings today's 16th commission.
        list.setSelection(14);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getCount() == 16);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.layout_refresh);
        refresh.setRefreshing(true);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, as a swipe would call it; setRefreshing(true) first lets the wait below see
        // the spinner stop.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The refresh reloads from the first page, so the 16th row is gone again.
        assertEquals(15, list.getCount());

        // Tapping the oldest chip swaps the list to that date's 5 commissions, matching its count
        // chip.
        dates.getChildAt(0).performClick();
        waitFor(() -> list.getCount() == 5);
        // Rows are rendered through the adapter with no convertView so their money and address
        // text can be read.
        assertEquals("+5.20", text(list.getAdapter().getView(0, null, list), R.id.income_money));
        assertEquals("送至  浙江省杭州市滨江区长河路 475 号 A 座 6 楼", text(list.getAdapter().getView(0, null, list), R.id.income_describe));
    }

    @Test
    public void serverErrorsShowTheirStatus() throws Exception {
        login("token-rider-1");
        for (String path : new String[]{"orderTongji", "commission_list"}) {
            // Each pass fails one path and opens a fresh screen; the toast is reset so a match
            // cannot come from the previous pass.
            StandInServer.fail(path, 500);
            ShadowToast.reset();
            Robolectric.buildActivity(IncomeDetailsActivity.class).setup();
            waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
