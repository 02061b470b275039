/*
 * My-orders screen that reuses the home screen's MainFragment, created with newInstance(true), as
 * its content in R.id.layout_fragment; it implements the back-to-first callback, but that callback
 * does nothing.
 */
package cn.calvono.kuaisong.activity;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.fragment.MainFragment;

import com.cg.baseproject.base.BaseSupportFragment;

/**
 * 我的订单
 **/
public class MyOrderActivity extends BaseNormalActivity implements BaseSupportFragment.OnBackToFirstListener {


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.layout_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        addFragment(MainFragment.newInstance(true));
    }

    @Override
    public void onBackToFirstFragment() {

    }
}
