/*
 * Shows five order-state lists as swipeable pages under a sliding tab bar. initViews builds one
 * fragment per state in a fixed order and serves them through a FragmentPagerAdapter. It then
 * links the tab bar to the pager, and each tab takes its title from TITLE by the same position.
 * The other overrides have empty bodies, and getFragmentContentId returns 0.
 */
package cn.calvono.kuaisong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.fragment.OrderCancelFragment;
import cn.calvono.kuaisong.ui.fragment.OrderCompletehFragment;
import cn.calvono.kuaisong.ui.fragment.OrderDistributionFragment;
import cn.calvono.kuaisong.ui.fragment.OrderPickUpFragment;
import cn.calvono.kuaisong.ui.fragment.OrderRobbedFragment;

import com.cg.baseproject.base.BaseSupportFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DistributionManagerController extends BaseNormalActivity implements BaseSupportFragment.OnBackToFirstListener {


    /**
     * Indexed by page position in getPageTitle, so it must have the same length and order as
     * mOrderForTypeList.
     */
    private static final String[] TITLE = new String[]{"待分配", "待取货", "配送中", "已完成", "已取消"};
    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;

    /**
     * Fixed list of the five page fragments. The adapter returns these same instances and takes
     * its page count from this list.
     */
    private List<Fragment> mOrderForTypeList;

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mOrderForTypeList = new ArrayList<>();
        // The integer passed to each fragment equals its page position, 0 to 4.
        mOrderForTypeList.add(new OrderRobbedFragment(true, 0));
        mOrderForTypeList.add(new OrderPickUpFragment(true, 1));
        mOrderForTypeList.add(new OrderDistributionFragment(true, 2));
        mOrderForTypeList.add(new OrderCompletehFragment(true, 3));
        mOrderForTypeList.add(new OrderCancelFragment(true, 4));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return TITLE[position];
            }
        });
        // Must come after setAdapter, so the tab bar can read the page count and titles from the
        // pager.
        mSlidingTabLayout.setViewPager(mViewPager);
        // A limit of 4 around the current page keeps all five fragments alive together.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_distribution_manager_controller;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setScreenManager() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackToFirstFragment() {

    }
}
