/*
 * Lets a rider claim an order. handlerRobbed shows the loading view and posts acceptOrder with the
 * order id. BaseCallBack then closes the loading view on either outcome, toasts the result, and
 * calls the callback only when the server answers code 1.
 */
package cn.calvono.kuaisong.adapter.order.handler;

import android.content.Context;

import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.deprecated.RequestBusiness;

import com.cg.baseproject.utils.android.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHandler extends BaseHandler {

    public UserHandler(Context context) {
        super(context);
    }

    /**
     * Success hook passed to both handlers. It has no failure method, so callers hear nothing when
     * a claim or dispatch fails.
     */
    public interface ICallback {
        void onSuccess();
    }

    @Override
    public void handlerRobbed(String orderId, String msg, ICallback callback) {
        if (mCommonLoading != null) {
            mCommonLoading.showLoading();
        }
        RequestBusiness.getInstance().getAPI().acceptOrder(orderId)
                .enqueue(new BaseCallBack(msg, callback));
    }

    /**
     * An inner class rather than a static one, so it reaches the outer handler's mCommonLoading to
     * close the loading view started in handlerRobbed.
     */
    class BaseCallBack implements Callback<AcceptOrder> {
        private String msg;
        private ICallback callback;

        public BaseCallBack(String msg, ICallback callback) {
            this.msg = msg;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<AcceptOrder> call, Response<AcceptOrder> response) {
            mCommonLoading.closeLoading();
            // Code 1 means the order was claimed; otherwise the server's message is shown, or
            // the HTTP status of a reply without a body.
            if (response.body() != null && response.body().getCode() == 1) {
                ToastUtils.showToast("抢单成功");
                // A null callback is allowed here; the claim still completes and only the hook is
                // skipped.
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
            }
        }

        @Override
        public void onFailure(Call<AcceptOrder> call, Throwable t) {
            ToastUtils.showToast("出错啦");
            mCommonLoading.closeLoading();
        }
    }
}
