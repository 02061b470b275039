/*
 * Demonstrates the head bar and the content states. onCreate hides the action bar, looks up the
 * head views and the three state views, and adds the content fragment on the first creation only.
 * onViewClicked is public and dispatches by view id: it hides or shows the bar, changes the title,
 * toggles the corner buttons, opens a loading dialog, or calls showState. showState makes at most
 * one state view visible. onDestroy drops pending delayed work before unbinding.
 */
package cn.calvono.kuaisong.sample;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvono.kuaisong.R;

import com.cg.baseproject.view.loading.CommonLoading;

/**
 * 示例页面：一个头部栏（标题、左上和右上按钮）、十个演示按钮和一个内容区，内容区里是
 * SampleContentPageFragment，也可以换成加载中、加载失败和空数据视图。
 */
public class SampleActivity extends AppCompatActivity {

    Button mBtnHideHead;
    Button mBtnShowHead;
    Button mBtnSetTitle;
    Button mBtnTopLeft;
    Button mBtnTopRight;
    Button mBtnShowLoadDialog;
    Button mBtnShowLoadDialogCancle;
    Button mBtnShowLoad;
    Button mBtnShowEror;
    Button mBtnShowEmpty;

    private View mHeadView;
    private TextView mTitleView;
    private View mTopLeftView;
    private View mTopRightView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    private Unbinder mUnbinder;
    /**
     * Created on the main thread, so the delayed dialog close runs there; kept as a field so
     * onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        mUnbinder = ButterKnife.bind(this);
        // The head bar below stands in for the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mHeadView = findViewById(R.id.sample_head);
        mTitleView = findViewById(R.id.sample_title);
        mTopLeftView = findViewById(R.id.sample_top_left);
        mTopRightView = findViewById(R.id.sample_top_right);
        mLoadingView = findViewById(R.id.sample_loading_view);
        mErrorView = findViewById(R.id.sample_error_view);
        mEmptyView = findViewById(R.id.sample_empty_view);
        // A tap on a state view brings the content page back.
        View.OnClickListener showContent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showState(null);
            }
        };
        mLoadingView.setOnClickListener(showContent);
        mErrorView.setOnClickListener(showContent);
        mEmptyView.setOnClickListener(showContent);
        // After a recreation the fragment manager restores the fragment by itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sample_fragment_container, new SampleContentPageFragment())
                    .commit();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHideHead:
                // GONE frees the bar's space, so the content moves up.
                mHeadView.setVisibility(View.GONE);
                break;
            case R.id.btnShowHead:
                mHeadView.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSetTitle:
                mTitleView.setText(R.string.screens_sample_new_title);
                break;
            case R.id.btnTopLeft:
                toggle(mTopLeftView);
                break;
            case R.id.btnTopRight:
                toggle(mTopRightView);
                break;
            case R.id.btnShowLoadDialog:
                // Closes itself after two seconds.
                final CommonLoading loading = new CommonLoading(this);
                loading.showLoading();
                // Closes 2000 ms later, unless onDestroy removes the runnable first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.closeLoading();
                    }
                }, 2000);
                break;
            case R.id.btnShowLoadDialogCancle:
                // Does not close by itself: it stays until the back key cancels it.
                new CommonLoading(this).showLoading();
                break;
            case R.id.btnShowLoad:
                showState(mLoadingView);
                break;
            case R.id.btnShowEror:
                showState(mErrorView);
                break;
            case R.id.btnShowEmpty:
                showState(mEmptyView);
                break;
        }
    }

    private void toggle(View view) {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when a
        // corner button hides.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows one state view over the content page, or none (null) to show the page itself.
     */
    private void showState(View state) {
        // Each view is compared by reference. For example, showState(mErrorView) gives loading
        // GONE, error VISIBLE and empty GONE. A null argument matches none of them, so all three
        // are hidden.
        mLoadingView.setVisibility(state == mLoadingView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(state == mErrorView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(state == mEmptyView ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending runnable, so the two-second close cannot run after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
        super.onDestroy();
    }
}
