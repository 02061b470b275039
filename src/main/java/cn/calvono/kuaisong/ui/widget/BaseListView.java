/*
 * Extends ListView to call a registered callback when the user stops scrolling with the last row
 * on screen. onScroll keeps the adapter's item total, and onScrollStateChanged compares the last
 * visible position with it once scrolling goes idle. init hooks the view up as its own scroll
 * listener and drops the dividers.
 */
package cn.calvono.kuaisong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 用于主页显示列表时上拉加载更多操作
 *
 */

public class BaseListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener mOnLoadMoreListener;//加载数据接口
    private boolean mIsLoading = false;
    private int mTotalItemCount;

    public BaseListView(Context context) {
        super(context);
        init();
    }
    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDivider(null);
        // A ListView holds only one scroll listener, so any later call to setOnScrollListener
        // would stop load-more detection.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当前屏幕内最后一个可见的Item索引
        int lastVisibleItem = view.getLastVisiblePosition();
        if(!mIsLoading && scrollState==SCROLL_STATE_IDLE){
            // Positions are zero-based: with 20 items, a last visible position of 19 triggers the
            // callback.
            if (lastVisibleItem == mTotalItemCount-1){//加载更多
                mIsLoading = true;
                if(mOnLoadMoreListener!=null){
                    mOnLoadMoreListener.onloadMore();//加载更多
                    mIsLoading = false;
                }
            }

        }
    }
    /**
     * 设置加载数据接口
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
        mTotalItemCount = totalCount;
    }

    public interface OnLoadMoreListener{
        void onloadMore();//加载更多数据
    }

}
