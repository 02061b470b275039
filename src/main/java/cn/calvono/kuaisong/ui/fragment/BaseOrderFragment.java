/*
 * Shows a paged list of orders of one type, fetched from either the admin or the regular order
 * endpoint depending on the constructor flag, with pull-to-refresh, load-more and a reload
 * triggered by an event-bus message. initViews creates the loading overlay and the refresh and
 * load-more listeners; initData creates the adapter and fetches page one. Both listeners and
 * reloadData set the shared mCurrentPage and isReloadData fields before calling loadData. A
 * response with a negative server code sends the user to the login screen; otherwise its page goes
 * into the adapter, and the empty view and an end-of-list footer are updated. Subclasses supply
 * showOrderNum, which only the regular path calls.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.activity.LoginActivity;
import cn.calvono.kuaisong.adapter.order.AdminOrderRobbedAdapter;
import cn.calvono.kuaisong.adapter.order.BaseOrderAdapter;
import cn.calvono.kuaisong.adapter.order.OrderRobbedAdapter;
import cn.calvono.kuaisong.data.bean.response.AdminOrder;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import com.cg.baseproject.base.BaseSupportFragment;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseOrderFragment extends BaseSupportFragment {

    /**
     * Static, so it is shared by every instance; each fragment adds itself in initViews and
     * removes itself in onDestroy.
     */
    private static List<BaseOrderFragment> mChildFragment = new ArrayList<>();
    public static final int ONLINE = 1000;
    public static final int OFFLINE = 1001;
    //提供ButterKnife注解生成
    BaseListView mOrderListView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    //提供ButterKnife注解生成
    TextView mEmptyDataView;
    private BaseOrderAdapter mOrderRobbedAdapter;
    /**
     * 1-based page number sent with each request; load more advances it before the call, and a
     * failed call steps it back, never below 1.
     */
    private int mCurrentPage = 1;
    private int mTypeId;
    /**
     * Set by pull-to-refresh and reloadData. The next successful response clears the adapter
     * before adding its page and resets the flag; a failure leaves it set.
     */
    private boolean isReloadData;
    private CommonLoading mCommonLoading;
    private TextView mFooterView;
    private boolean isAdmin;

    /**
     * isAdmin chooses both the adapter type and which endpoint loadData calls; typeId goes to the
     * adapter and is sent as the order type of every request.
     */
    public BaseOrderFragment(boolean isAdmin, int typeId) {
        this.isAdmin = isAdmin;
        this.mTypeId = typeId;
    }

    public BaseOrderFragment(int typeId) {
        this(false, typeId);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_order_robbed;
    }

    @Override
    protected void initViews() {
        mCommonLoading = new CommonLoading(getContext());
        mChildFragment.add(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The footer is removed because the refreshed first page decides afresh whether
                // the list has ended.
                removeFooter();
                isReloadData = true;
                mCurrentPage = 1;
                loadData();
            }
        });

        mOrderListView.setOnLoadMoreListener(new BaseListView.OnLoadMoreListener() {
            @Override
            public void onloadMore() {
                // Only load more shows the loading overlay; every response and failure closes it.
                mCommonLoading.showLoading();
                // The page is advanced before the request, so load more asks for the next page; a
                // failed request moves it back.
                mCurrentPage++;
                loadData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The adapter type must match isAdmin, because each response path fills the list only when
        // the adapter is the type it expects.
        if (isAdmin) {
            mOrderRobbedAdapter = new AdminOrderRobbedAdapter(null, getActivity(), mTypeId, isAdmin);
        } else {
            mOrderRobbedAdapter = new OrderRobbedAdapter(null, getActivity(), mTypeId, isAdmin);
        }
        mOrderListView.setAdapter(mOrderRobbedAdapter);
        loadData();
    }


    @Override
    protected void registerListener() {
    }

    /**
     * Same reset as pull-to-refresh, except the footer is kept; the toast appears as soon as the
     * request is queued, before any response arrives.
     */
    public void reloadData() {
        isReloadData = true;
        mCurrentPage = 1;
        loadData();
        ToastUtils.showText("已获取最新订单！");
    }

    private void removeFooter() {
        if (mFooterView != null) {
            mOrderListView.removeFooterView(mFooterView);
            mFooterView = null;
        }
    }

    /***
     * 获取订单列表并判断是否登陆过期
     */
    private void loadData() {
        if (isAdmin) {
            // Only the admin path turns the refresh spinner on here; the regular path never turns
            // it on itself.
            mSwipeRefreshLayout.setRefreshing(true);
            RequestBusiness.getInstance().getAPI().adminOrderList(mTypeId, mCurrentPage).enqueue(new Callback<AdminOrder>() {
                @Override
                public void onResponse(Call<AdminOrder> call, Response<AdminOrder> response) {
                    // A response that arrives after the fragment is detached is dropped, so no
                    // views are touched.
                    if (isDetached()) {
                        return;
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mCommonLoading.closeLoading();
                    // A negative code in the body is treated as an expired login. The current top
                    // activity starts LoginActivity unless its class name already contains
                    // LoginActivity, which keeps a second login screen off the stack, and the page
                    // is not shown.
                    if (response != null && response.code() == 200 && response.body().getCode() < 0) {
                        String activityName = ActivityStackManager.getActivityStackManager().currentActivity().getLocalClassName();
                        if (!BaseOrderFragment.this.isDetached() && !activityName.contains("LoginActivity")) {
                            startActivity(new Intent(ActivityStackManager.getActivityStackManager().currentActivity(), LoginActivity.class));
                        }
                        return;
                    }
                    if (mOrderRobbedAdapter instanceof AdminOrderRobbedAdapter) {
                        if (isReloadData) {
                            isReloadData = false;
                            mOrderRobbedAdapter.clear();
                        }
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            List<AdminOrder.DataBean.OrderListBean> data = response.body().getData().getOrder_list();
                            ((AdminOrderRobbedAdapter) mOrderRobbedAdapter).setOrderListBeans(data);
                            // count is the adapter's total after this page, not the page size, so
                            // the empty view reflects the whole list.
                            int count = mOrderRobbedAdapter.getCount();
                            if (count == 0) {
                                removeFooter();
                            }
                            /*当前列表没有数据，不显示脚布局*/
                            if (count != 0 && response.body().getData().getOrder_list().size() != 15) {
                                addFooterView();
                            }
                            mEmptyDataView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdminOrder> call, Throwable t) {
                    // Undoes the load-more increment, for example page 3 back to 2, so the next
                    // attempt asks for the same page; page 1 stays 1.
                    if (mCurrentPage > 1) mCurrentPage--;
                    mSwipeRefreshLayout.setRefreshing(false);
                    mCommonLoading.closeLoading();
                }
            });
        } else {
            RequestBusiness.getInstance().getAPI().orderList(mTypeId, mCurrentPage).enqueue(new Callback<OrderList>() {
                @Override
                public void onResponse(Call<OrderList> call, Response<OrderList> response) {
                    if (isDetached()) {
                        return;
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mCommonLoading.closeLoading();
                    if (response != null && response.code() == 200 && response.body().getCode() < 0) {
                        String activityName = ActivityStackManager.getActivityStackManager().currentActivity().getLocalClassName();
                        if (!BaseOrderFragment.this.isDetached() && !activityName.contains("LoginActivity")) {
                            startActivity(new Intent(ActivityStackManager.getActivityStackManager().currentActivity(), LoginActivity.class));
                        }
                        return;
                    }
                    if (mOrderRobbedAdapter instanceof OrderRobbedAdapter) {
                        if (isReloadData) {
                            isReloadData = false;
                            mOrderRobbedAdapter.clear();
                        }
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            ((OrderRobbedAdapter) mOrderRobbedAdapter).setOrderListBeans(response.body().getData().getOrder_list());
                            int count = mOrderRobbedAdapter.getCount();
                            if (count == 0) {
                                removeFooter();
                            }
                            /*当前列表没有数据，不显示脚布局*/
                            if (count != 0 && response.body() != null && response.body().getData() != null && response.body().getData().getOrder_list() != null && response.body().getData().getOrder_list().size() != 15) {
                                addFooterView();
                            }
                            mEmptyDataView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                            // Only the regular path reports order counts to the subclass, and only
                            // when the body carried data.
                            showOrderNum(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderList> call, Throwable t) {
                    if (mCurrentPage > 1) mCurrentPage--;
                    mSwipeRefreshLayout.setRefreshing(false);
                    mCommonLoading.closeLoading();
                    t.printStackTrace();
                }
            });
        }
    }


    /**
     * 添加脚布局
     */
    private void addFooterView() {
        // The footer is added once; later calls do nothing until removeFooter drops it.
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setText("没有更多数据");
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setPadding(0, 10, 0, 10);
            mOrderListView.addFooterView(mFooterView);
        }
    }

    @Subscribe
    public void onNotify(EventBusMessage message) {
        // Every registered instance receives the message, so a type-1 message reloads each live
        // order list at once.
        if (message.getType() == 1) {
            reloadData();
        }
    }

    /**
     * Called with the whole regular-path response after the adapter has been updated; the admin
     * path never calls it.
     */
    public abstract void showOrderNum(OrderList num);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the bus stops holding the
        // fragment once it is destroyed.
        mChildFragment.remove(this);
        EventBus.getDefault().unregister(this);
    }
}
