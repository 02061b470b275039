package com.cg.baseproject.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getFragmentLayoutId() into mRootView, binds the views,
 * then runs initViews, initData and registerListener each time the view is created.
 */
public abstract class BaseSupportFragment extends Fragment {

    /**
     * Implemented by the activities that host tab fragments, to go back to the first tab.
     */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; the container
        // still supplies the layout params.
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        // Bound again on each onCreateView, since a fragment coming back from the back stack gets
        // a new view.
        ButterKnife.bind(this, mRootView);
        initViews();
        // Unlike BaseSupportActivity, initData runs here before registerListener.
        initData();
        registerListener();
        return mRootView;
    }

    protected abstract int getFragmentLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void registerListener();
}
