package cn.calvono.kuaisong.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.DeliveryBean;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.global.AppUser;

import com.cg.baseproject.AppLoginInfo;
import com.cg.baseproject.base.BaseSupportFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单大厅：按订单状态分页签显示订单列表。newInstance(true) 是"我的订单"（已完成、已取消）。
 * Each page shows its order count in its tab title through showOrderNum.
 */
public class MainFragment extends BaseSupportFragment {

    private static final String MY_ORDERS_KEY = "my_orders";
    private static final String[] HALL_TITLE = new String[]{"新订单", "待取货", "配送中"};
    private static final String[] MY_ORDERS_TITLE = new String[]{"已完成", "已取消"};

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;

    /**
     * One hall shared across calls to getMainFragment.
     */
    private static MainFragment mainFragment;
    /**
     * Base titles and the titles shown (base title plus the count), indexed like mOrderForTypeList.
     */
    private String[] mTitles;
    private String[] mTabTitles;
    private List<BaseOrderFragment> mOrderForTypeList;

    /**
     * The order hall shared by MainActivity, created on first use and again while the one made
     * before is still added to an earlier MainActivity (a login after an expired one).
     */
    public static synchronized MainFragment getMainFragment() {
        if (mainFragment == null || mainFragment.isAdded()) {
            mainFragment = newInstance(false);
        }
        return mainFragment;
    }

    public static MainFragment newInstance(boolean myOrders) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MY_ORDERS_KEY, myOrders);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * The pages are made once; a recreated view gets the same ones back from the child fragment
     * manager.
     */
    @Override
    protected void initViews() {
        if (mOrderForTypeList == null) {
            mOrderForTypeList = new ArrayList<>();
            if (getArguments() != null && getArguments().getBoolean(MY_ORDERS_KEY)) {
                mTitles = MY_ORDERS_TITLE;
                // The typeIds 3 and 4 continue the hall's numbering 0 to 2.
                mOrderForTypeList.add(new OrderCompletehFragment(false, 3));
                mOrderForTypeList.add(new OrderCancelFragment(false, 4));
            } else {
                mTitles = HALL_TITLE;
                mOrderForTypeList.add(new OrderRobbedFragment(false, 0));
                mOrderForTypeList.add(new OrderPickUpFragment(false, 1));
                mOrderForTypeList.add(new OrderDistributionFragment(false, 2));
            }
            // A copy, so counts written into the tab titles never change the shared static arrays.
            mTabTitles = mTitles.clone();
        }
        // A new adapter on each view; existing pages are found in the child fragment manager
        // rather than made again.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mOrderForTypeList.get(position);
            }

            @Override
            public int getCount() {
                return mOrderForTypeList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }
        });
        // Every page stays alive, so each one loads its list and count at once.
        mViewPager.setOffscreenPageLimit(mOrderForTypeList.size() - 1);
        // Set after the adapter, since the tab strip reads its titles from it.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        loadDeliveryInfo();
    }

    @Override
    protected void registerListener() {
    }

    /**
     * Reloads every page that has its views and refreshes the rider held in AppUser.
     */
    public void loadData() {
        // Null before the first initViews, when there are no pages to reload.
        if (mOrderForTypeList != null) {
            for (BaseOrderFragment fragment : mOrderForTypeList) {
                // Pages without a view are skipped; reloadData is only called on pages that have
                // one.
                if (fragment.getView() != null) {
                    fragment.reloadData();
                }
            }
        }
        loadDeliveryInfo();
    }

    /**
     * Called by a page after its list loaded: its tab shows the title with the count, e.g.
     * "新订单(3)".
     */
    public void showOrderNum(BaseOrderFragment page, int total) {
        int position = mOrderForTypeList.indexOf(page);
        // A page not in this list is ignored, and so is a call after the bindings were cleared.
        if (position < 0 || mSlidingTabLayout == null) {
            return;
        }
        // Built from the base title each time, so a new count replaces the old one instead of
        // being appended.
        mTabTitles[position] = mTitles[position] + "(" + total + ")";
        // Makes the tab strip read the titles again.
        mSlidingTabLayout.notifyDataSetChanged();
    }

    private void loadDeliveryInfo() {
        // Uses the token current at the time of the call.
        RequestBusiness.getInstance().getAPI().myInfo(AppLoginInfo.getInstance().getToken()).enqueue(new Callback<DeliveryBean>() {
            @Override
            public void onResponse(Call<DeliveryBean> call, Response<DeliveryBean> response) {
                // An expired login is handled by the order pages, which open the login screen.
                if (response.code() != 200 || response.body() == null || response.body().getCode() < 0) {
                    return;
                }
                AppUser.getInstance().setDeliveryBean(response.body().getData().getDelivery_info());
            }

            @Override
            public void onFailure(Call<DeliveryBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
