/*
 * Lets an admin dispatch an order to a chosen rider. handlerRobbed opens a bottom sheet that wraps
 * a RiderDialog. Picking a rider first checks that it is not the logged-in account, then closes
 * the sheet and asks for confirmation. On confirm it posts adminAssignOrder with the order id and
 * the rider's id. The caller's callback runs only when the server replies with code 1; failures
 * only show a toast.
 */
package cn.calvono.kuaisong.adapter.order.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.global.AppUser;
import cn.calvono.kuaisong.ui.widget.RiderDialog;

import com.cg.baseproject.utils.android.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminHandler extends BaseHandler{

    /**
     * Bottom sheet holding the rider list. It is replaced on each handlerRobbed call and read by
     * the rider-pick listener, which closes it before the confirmation dialog appears.
     */
    private DialogPlus mDialogPlus;

    public AdminHandler(Context context) {
        super(context);
    }

    @Override
    public void handlerRobbed(final String orderId, final String msg, final UserHandler.ICallback callback) {
        final RiderDialog dialog = new RiderDialog(getContext());
        // The listener is attached before the sheet is built. It reads mDialogPlus only when a
        // rider is tapped, and by then mDialogPlus has been assigned below.
        dialog.setOnClick(new RiderDialog.OnClick() {
            @Override
            public void onClick(final DeliveryList.DataBeanX.DeliveryListBean.DataBean dataBean) {
                // Blocks dispatching the order to the rider account that is logged in, compared by
                // id. The sheet stays open so another rider can be picked.
                if (dataBean.getId() == AppUser.getInstance().getDeliveryBean().getId()) {
                    ToastUtils.showLong("无法给自己转单");
                    return;
                }
                if (mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }
                new AlertDialog.Builder(getContext())
                        .setTitle("是否派单")
                        .setMessage("是否派单给" + dataBean.getName())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // admin 派单
                                RequestBusiness.getInstance().getAPI().adminAssignOrder(orderId, dataBean.getId() + "")
                                        .enqueue(new Callback<AcceptOrder>() {
                                            @Override
                                            public void onResponse(Call<AcceptOrder> call, Response<AcceptOrder> response) {
                                                // A code of 1 means the server accepted the
                                                // assignment; any other code shows the server's
                                                // message, a reply without a body its HTTP
                                                // status, and skips the callback.
                                                if (response.body() != null && response.body().getCode() == 1) {
                                                    ToastUtils.showToast("派单成功");
                                                    callback.onSuccess();
                                                } else {
                                                    ToastUtils.showLong(response.body() != null ? response.body().getMsg() : response.message());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<AcceptOrder> call, Throwable t) {
                                                // A network failure only shows a toast; the callback
                                                // is not called, and the sheet was already closed
                                                // when the rider was picked.
                                                ToastUtils.showLong("请求异常");
                                            }
                                        });

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });
        // Wraps the RiderDialog view in a DialogPlus anchored to the bottom of the screen that
        // slides in upward.
        mDialogPlus = DialogPlus
                .newDialog(getContext())
                .setInAnimation(R.anim.bottom_to_top)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(dialog))
                .create();
        mDialogPlus.show();
    }
}
