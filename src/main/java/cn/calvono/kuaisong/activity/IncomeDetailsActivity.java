/*
 * Shows income by date: a horizontal strip of dates, and a paged list of commission entries for
 * the selected date. initData loads the dates and selects the last one. Selecting a date resets
 * paging and requests page 1. Pull-to-refresh also restarts at page 1, while load-more requests
 * the next page and appends it. selectedIncomeDate and currentPage are the state these paths
 * share: the date decides what is requested and the page number decides which page comes next.
 */
package cn.calvono.kuaisong.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.IncomeDateListAdapter;
import cn.calvono.kuaisong.adapter.IncomeDetailListAdapter;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.IncomeDate;
import cn.calvono.kuaisong.data.bean.response.IncomeDetail;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeDetailsActivity extends BaseNormalActivity {

    RecyclerView incomeDateList;
    BaseListView incomeDetailList;
    SwipeRefreshLayout refreshLayout;
    TextView emptyView;
    /**
     * Filled in place by getOrderTongji, because the date adapter holds this same list.
     */
    private List<IncomeDate> incomeDates = new ArrayList<>();
    /**
     * Holds the loaded commission entries. The detail adapter holds this same list, so it is
     * cleared and appended in place rather than replaced.
     */
    private List<IncomeDetail.CommissionListDTO> commissionList = new ArrayList<>();
    private IncomeDateListAdapter incomeDateListAdapter;
    private IncomeDetailListAdapter incomeDetailListAdapter;
    /**
     * Null until the date list arrives with at least one entry; getCommissionList does nothing
     * while it is null.
     */
    private IncomeDate selectedIncomeDate;
    /**
     * The next page to request, not the last one loaded. It starts at 1 and rises by one after
     * each successful commission response.
     */
    private int currentPage = 1;
    private IncomeDetail incomeDetail;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initDateList();
        initDetail();
    }

    private void initDateList() {
        incomeDateListAdapter = new IncomeDateListAdapter(incomeDates);
        incomeDateListAdapter.setOnItemClickListener(new IncomeDateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, IncomeDate incomeDate) {
                setSelectedIncomeDate(incomeDate);
            }
        });
        incomeDateList.setAdapter(incomeDateListAdapter);
        // Lays the dates out in one horizontal row.
        incomeDateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initDetail() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the page reset to 1, the response handler clears the old entries before
                // adding the new ones.
                currentPage = 1;
                getCommissionList();
            }
        });
        incomeDetailList.setOnLoadMoreListener(new BaseListView.OnLoadMoreListener() {
            @Override
            public void onloadMore() {
                // Requests currentPage as it stands, which already points one past the last page
                // loaded.
                getCommissionList();
            }
        });
        incomeDetailListAdapter = new IncomeDetailListAdapter(commissionList);
        incomeDetailList.setAdapter(incomeDetailListAdapter);
        incomeDetailList.setEmptyView(emptyView);
    }

    /**
     * Selecting the date that is already selected, matched by getDateUnix, returns without
     * reloading. Otherwise it clears every date's selected flag, marks the new one, and reloads
     * from page 1.
     */
    private void setSelectedIncomeDate(IncomeDate incomeDate) {
        if (selectedIncomeDate != null) {
            if (selectedIncomeDate.getDateUnix() == incomeDate.getDateUnix()) {
                return;
            }
        }
        for (IncomeDate date : incomeDates) {
            date.setSelected(false);
        }
        selectedIncomeDate = incomeDate;
        incomeDate.setSelected(true);
        currentPage = 1;
        getCommissionList();
        // Redraws the strip so the new highlight shows.
        incomeDateListAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the pull-to-refresh spinner if it is showing; the null check covers calls made after
     * the view is gone.
     */
    private void closeRefresh(){
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {
        getOrderTongji();
    }

    // 收入统计日期list
    private void getOrderTongji() {
        RequestBusiness.getInstance().getAPI().orderTongji(
                AppLoginInfo.getInstance().getToken(),
                AppLoginInfo.getInstance().getWechatID()
        ).enqueue(new Callback<ResponseResult<List<IncomeDate>>>() {
            @Override
            public void onResponse(Call<ResponseResult<List<IncomeDate>>> call, Response<ResponseResult<List<IncomeDate>>> response) {
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                // Replaces the contents of the shared list rather than swapping the list object.
                incomeDates.clear();
                incomeDates.addAll(response.body().getData());
                if (!incomeDates.isEmpty()) {
                    // Selects the last date, which also triggers the first commission request. An
                    // empty list leaves nothing selected and loads no entries.
                    setSelectedIncomeDate(incomeDates.get(incomeDates.size() - 1));
                }
            }

            @Override
            public void onFailure(Call<ResponseResult<List<IncomeDate>>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    // 收入list
    private void getCommissionList() {
        // no date chosen yet (dates not loaded or empty), nothing to request
        if (selectedIncomeDate == null) {
            closeRefresh();
            return;
        }
        RequestBusiness.getInstance().getAPI().commissionList(
                AppLoginInfo.getInstance().getToken(),
                AppLoginInfo.getInstance().getWechatID(),
                selectedIncomeDate.getDateUnix() + "",
                currentPage
        ).enqueue(new Callback<ResponseResult<IncomeDetail>>() {
            @Override
            public void onResponse(Call<ResponseResult<IncomeDetail>> call, Response<ResponseResult<IncomeDetail>> response) {
                // Runs before the result is checked, so the spinner also stops on the error path.
                closeRefresh();
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                // Page 1 replaces the list and later pages append. For example, a refresh requests
                // 1, clears, adds and sets currentPage to 2; the next load-more requests 2,
                // appends and sets it to 3.
                if (currentPage == 1) {
                    commissionList.clear();
                }
                // Increments on every successful response, even if the returned page is empty.
                currentPage++;
                incomeDetail = response.body().getData();
                commissionList.addAll(incomeDetail.getCommissionList());
                incomeDetailListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseResult<IncomeDetail>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
                // The spinner is stopped on failure too; currentPage is left unchanged, so a retry
                // asks for the same page.
                closeRefresh();
            }
        });
    }
}
