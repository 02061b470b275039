/*
 * Base for the order handlers. It keeps the Context used for dialogs, toasts and loading, plus a
 * CommonLoading built from that Context, and leaves handlerRobbed for each subclass to implement.
 */
package cn.calvono.kuaisong.adapter.order.handler;

import android.content.Context;

import com.cg.baseproject.view.loading.CommonLoading;

public abstract class BaseHandler {

    private Context mContext;
    protected CommonLoading mCommonLoading;

    public BaseHandler(Context mContext) {
        this.mContext = mContext;
        // Built once from the constructor's Context; setContext later does not rebuild it.
        mCommonLoading = new CommonLoading(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public CommonLoading getCommonLoading() {
        return mCommonLoading;
    }

    public void setCommonLoading(CommonLoading mCommonLoading) {
        this.mCommonLoading = mCommonLoading;
    }

    /**
     * 抢单
     */
    public abstract void handlerRobbed(final String orderId, final String msg, final UserHandler.ICallback callback);
}
