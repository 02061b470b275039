/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more.
 * currentPage tracks the next page to request: a refresh resets it to 1, and each successful
 * response increments it. A page-1 response replaces recordList, while later pages are appended.
 * The adapter shares recordList, so notifyDataSetChanged is enough to redraw. Tapping a record
 * opens the detail screen with that record as a serializable extra.
 */
package cn.calvono.kuaisong.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.WithdrawalRecordAdapter;
import cn.calvono.kuaisong.data.bean.ResponseResult;
import cn.calvono.kuaisong.data.bean.response.WithdrawalRecord;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawalRecordActivity extends BaseNormalActivity {

    SwipeRefreshLayout refreshLayout;
    BaseListView withdrawalRecordList;
    TextView emptyView;

    private WithdrawalRecordAdapter withdrawalRecordAdapter;
    /**
     * The adapter is built on this same list instance, so the list must be changed in place and
     * never replaced.
     */
    private List<WithdrawalRecord.WithdrawListDTO.RecordDTO> recordList = new ArrayList<>();
    /**
     * This is the page the next request will ask for, starting at 1.
     */
    private int currentPage = 1;


    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next successful response clear the list before it
                // adds the new records.
                currentPage = 1;
                getWithdrawalRecord();
            }
        });
        withdrawalRecordList.setOnLoadMoreListener(new BaseListView.OnLoadMoreListener() {
            @Override
            public void onloadMore() {
                // Load-more reuses currentPage, which a successful response has already advanced
                // to the next page.
                getWithdrawalRecord();
            }
        });
    }

    private void closeRefresh() {
        // The spinner is stopped on every outcome, success or failure, so it never stays visible
        // after a request ends.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    public void getWithdrawalRecord() {
        RequestBusiness.getInstance().getAPI().withdrawList(AppLoginInfo.getInstance().getToken(), AppLoginInfo.getInstance().getWechatID(), currentPage).enqueue(new retrofit2.Callback<ResponseResult<WithdrawalRecord>>() {
            @Override
            public void onResponse(Call<ResponseResult<WithdrawalRecord>> call, Response<ResponseResult<WithdrawalRecord>> response) {
                closeRefresh();
                if (response.code() != 200 || response.body().getCode() < 0) {
                    ToastUtils.showToast(response.body() != null ? response.body().getMessage() : response.message());
                    return;
                }
                // The list is cleared only once the first page has actually arrived, so a failed
                // refresh keeps the old records on screen.
                if (currentPage == 1) {
                    recordList.clear();
                }
                // The page advances only on success, so after a failure the next load-more asks
                // for the same page again.
                currentPage++;
                recordList.addAll(response.body().getData().getWithdrawList().getData());
                withdrawalRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseResult<WithdrawalRecord>> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
                closeRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter and empty view must be attached before the first request, because the
        // response calls notifyDataSetChanged on this adapter.
        withdrawalRecordAdapter = new WithdrawalRecordAdapter(recordList);
        withdrawalRecordAdapter.setOnItemClickListener(new WithdrawalRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WithdrawalRecord.WithdrawListDTO.RecordDTO data, int position) {
                Intent intent = new Intent(WithdrawalRecordActivity.this, WithdrawalRecordDetailActivity.class);
                intent.putExtra(WithdrawalRecordDetailActivity.RECORD_INFO_KEY, data);
                startActivity(intent);
            }
        });
        withdrawalRecordList.setAdapter(withdrawalRecordAdapter);
        withdrawalRecordList.setEmptyView(emptyView);
        getWithdrawalRecord();
    }
}
