/*
 * Shows delivery orders as list rows and carries out the rider's actions on them: grabbing an
 * order, confirming pick-up and confirming delivery. All state lives in one shared order list:
 * getView reads each row's bean from it, and the grab, pick-up and delivery paths remove the bean
 * once the server confirms, then post an event-bus message. The type id given at construction
 * decides which action layout each row shows. The admin flag picks the handler that performs the
 * grab and changes the grab button's label. Pick-up and delivery go through a confirm dialog and
 * show a loading indicator, which BaseCallBack closes when the reply or failure arrives.
 */
package cn.calvono.kuaisong.adapter.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.activity.OrderDetailActivity;
import cn.calvono.kuaisong.adapter.order.handler.AdminHandler;
import cn.calvono.kuaisong.adapter.order.handler.BaseHandler;
import cn.calvono.kuaisong.adapter.order.handler.UserHandler;
import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.DateUtilsPlus;

import com.cg.baseproject.configs.BaseProjectConfig;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.android.SystemUtils;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 抢单适配器
 */
public class OrderRobbedAdapter extends BaseOrderAdapter {

    /**
     * Backing list shared by every path. setOrderListBeans appends to it, clear empties it, and a
     * successful grab, pick-up or delivery removes an entry. Rows are looked up in it by position.
     */
    private List<OrderList.DataBean.OrderListBean> mOrderListBeans;

    private Context mContext;
    /**
     * Selects the action layout each row shows: 0 shows the first layout, 1 the second with the
     * pick-up progress cell highlighted, and 2 the third with the delivery progress cell
     * highlighted. Other values show none. A non-zero value also lets admin rows show the admin
     * layout.
     */
    private int mTypeId = 0;

    /**
     * One loading indicator shared by all rows. It is shown when a pick-up or delivery is
     * confirmed and closed by BaseCallBack.
     */
    private CommonLoading mCommonLoading;

    /**
     * True for the admin variant: the grab button gets the admin label, and AdminHandler performs
     * the action instead of UserHandler.
     */
    private boolean isAdminAdapter;
    /**
     * Chosen once in the constructor from isAdminAdapter and used for every grab click.
     */
    private BaseHandler mBaseHandler;

    /**
     * Builds the non-admin variant, which uses UserHandler and the rider's grab label.
     */
    public OrderRobbedAdapter(List<OrderList.DataBean.OrderListBean> orderListBeans, Context context, int typeId) {
        this(orderListBeans, context, typeId, false);
    }

    /**
     * The list passed in becomes the backing list itself, so changes made here and through the
     * caller's reference are seen by both.
     */
    public OrderRobbedAdapter(List<OrderList.DataBean.OrderListBean> orderListBeans, Context context, int typeId, boolean isAdminAdapter) {
        mOrderListBeans = orderListBeans;
        mContext = context;
        mTypeId = typeId;
        mCommonLoading = new CommonLoading(context, BaseProjectConfig.loadingMessage);
        this.isAdminAdapter = isAdminAdapter;

        mBaseHandler = isAdminAdapter ? new AdminHandler(mContext) : new UserHandler(mContext);
    }

    /**
     * Maps a refund status code to its label by direct index. Codes 0 to 3 are valid; for example,
     * 1 gives the second label. Any other code throws an index exception, which is caught and
     * gives an empty string.
     */
    private String getStatus(int state) {
        try {
            String[] strs = new String[]{"待审核", "审核通过", "驳回", "取消申请退款"};
            return strs[state];
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Maps the refund applicant role to a label with the index shifted by one: role 1 gives the
     * first label and role 4 the last. Zero, negative values and values above 4 hit the caught
     * index exception and give an empty string.
     */
    private String getRole(int state) {
        try {
            String[] strs = new String[]{"用户发起", "商家发起", "骑手发起", "麦芽田"};
            return strs[state - 1];
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Appends rather than replaces, so each further page adds to the rows already shown. A null
     * argument leaves the list unchanged and skips the refresh. The list is created here if the
     * adapter was built with null.
     */
    public void setOrderListBeans(List<OrderList.DataBean.OrderListBean> orderListBeans) {
        if (mOrderListBeans == null) {
            mOrderListBeans = new ArrayList<>();
        }
        if (orderListBeans != null) {
            mOrderListBeans.addAll(orderListBeans);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // Null-safe, so an adapter built with a null list shows no rows.
        return mOrderListBeans == null ? 0 : mOrderListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, assumes the list exists and the position is in range.
        return mOrderListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever an order is removed.
        return position;
    }

    @Override
    public void clear() {
        // Empties the shared list but does not itself notify the view of the change.
        if (mOrderListBeans != null) {
            mOrderListBeans.clear();
        }
    }

    /**
     * Builds the order-source line shown under the status word. Platform code 0 uses the bean's
     * own id, and codes 1 to 4 use the origin number, each after that platform's prefix; for
     * example, code 2 with origin number 57 gives the third prefix followed by #57. Any other code
     * yields an empty string.
     */
    private String getForm(OrderList.DataBean.OrderListBean bean) {
        if (bean.getPlatform_code() == 0) {
            return "示例平台#" + bean.getId();
        } else if (bean.getPlatform_code() == 1) {
            return "美团#" + bean.getOrigin_num();
        } else if (bean.getPlatform_code() == 2) {
            return "饿了么#" + bean.getOrigin_num();
        } else if (bean.getPlatform_code() == 3) {
            return "其他编号#" + bean.getOrigin_num();
        } else if (bean.getPlatform_code() == 4) {
            return "骑手补单#" + bean.getOrigin_num();
        }

        return "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycles row views: a new row is inflated and its holder stored as the tag, while a
        // recycled row reuses the holder from its tag. Any property not reset below keeps the
        // value from the order last shown in that view.
        OrderRobbedAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
            holder = new OrderRobbedAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderRobbedAdapter.ViewHolder) convertView.getTag();
        }
        final OrderList.DataBean.OrderListBean orderListBean = mOrderListBeans.get(position);
        holder.mMoneyView.setText(orderListBean.getSend_money());
        holder.mAddressForm.setText(orderListBean.getShop_address() + "[" + orderListBean.getShop_name() + "]");
        holder.mAddressTo.setText(orderListBean.getArea_str().trim() + orderListBean.getDetail());
        // add_time is treated as seconds and multiplied by 1000 to give the milliseconds passed to
        // DateUtils.getTime; for example, 1500000000 becomes 1500000000000. The product is formed
        // exactly in BigDecimal before longValue takes it.
        BigDecimal addTime = new BigDecimal(orderListBean.getAdd_time()).multiply(new BigDecimal("1000"));
        String formatTime = DateUtils.getTime(addTime.longValue());
        holder.mAddTimer.setText(formatTime);
        String note = "无备注";
        // Red marks a real note; a null note or one equal to the placeholder is black again, so a
        // recycled row does not keep red.
        if (orderListBean.getNote() != null && !orderListBean.getNote().equals(note)) {
            holder.mRemake.setTextColor(Color.RED);
        } else {
            holder.mRemake.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // Shows the placeholder text when the bean has no note.
        holder.mRemake.setText(orderListBean.getNote() != null ? orderListBean.getNote().toString() : note);
        // The label depends on the admin flag; the action itself is delegated to mBaseHandler.
        holder.mRobbedBtn.setText(isAdminAdapter ? "派单" : "立即抢单");
        holder.mRobbedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order bound to this row is grabbed and removed, wherever it sits in the list
                // when the click or the answer comes.
                String orderId = orderListBean.getOrder_id() + "";
                // Passes the order id and the success text to the handler, which decides when
                // onSuccess runs. onSuccess removes the captured bean, refreshes the rows and
                // posts an event-bus message with code 1.
                mBaseHandler.handlerRobbed(orderId, "抢单成功", new UserHandler.ICallback() {
                    @Override
                    public void onSuccess() {
                        mOrderListBeans.remove(orderListBean);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusMessage(1, ""));
                    }
                });
            }
        });

        holder.mFinishTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from this binding, and orderTake looks the order up by that
                // index when the button is clicked.
                orderTake(position);
            }
        });
        holder.mFinishGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderGive(position);
            }
        });

        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a tap on a list that was emptied after binding; otherwise the row's own
                // order is opened.
                if (mOrderListBeans.size() == 0) {
                    return;
                }
                // Starts the detail screen from the activity on top of the app's activity stack,
                // because the adapter holds only a Context.
                Activity activity = ActivityStackManager.getActivityStackManager().currentActivity();

                // For an order with cancel info, the refund time (seconds times 1000), status,
                // role and reason are joined with CRLF line breaks and passed to the detail
                // screen. Without cancel info, an empty string is passed.
                StringBuffer buffer = new StringBuffer();
                if (orderListBean.getCancel_info() != null) {
                    OrderList.DataBean.OrderListBean.CancelInfoBean cancelInfoBean = orderListBean.getCancel_info();
                    buffer.append("退款时间: " + DateUtils.getTime(cancelInfoBean.getAdd_time() + "", 1000) + "\r\n");
                    buffer.append("退款状态: " + getStatus(cancelInfoBean.getStatus()) + "\r\n");
                    buffer.append("退款角色: " + getRole(cancelInfoBean.getApplicant_role()) + "\r\n");
                    buffer.append("退款原因: " + cancelInfoBean.getNote());
                }
                activity.startActivity(OrderDetailActivity.getStartIntent(orderListBean.getOrder_id(), false, buffer.toString()));
            }
        });

        if (isAdminAdapter && mTypeId != 0) {
            holder.mAdminLayout.setVisibility(View.VISIBLE);
        }

        // Cleared first, so a status code other than 1, 2 or 3 leaves the field empty instead of
        // showing the recycled row's status.
        holder.mStatus.setText("");
        if (orderListBean.getExpress_status() == 1) {
            holder.mStatus.setText("待取货\n" + getForm(orderListBean));
            holder.mStatus.setTextColor(Color.RED);
        }
        if (orderListBean.getExpress_status() == 2) {
            holder.mStatus.setText("配送中\n" + getForm(orderListBean));
            holder.mStatus.setTextColor(Color.RED);
        }
        if (orderListBean.getExpress_status() == 3) {
            holder.mStatus.setText("已完成\n" + getForm(orderListBean));
            // Completed orders get a fixed opaque ARGB green, while the two in-progress states get
            // red.
            holder.mStatus.setTextColor(0xFF2BA40E);
        }

        holder.mCallBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the shop's phone; the consignee button below dials the customer's number.
                SystemUtils.callPhone(orderListBean.getShop_phone());
            }
        });
        holder.mCallConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.callPhone(orderListBean.getPhone());
            }
        });

        // Each case only makes its layout visible. Tabs 1 and 2 also highlight their progress cell
        // green with white text.
        switch (mTypeId) {
            case 0:
                holder.mLayoutType1.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.mLayoutType2.setVisibility(View.VISIBLE);
                holder.mProgressTake.setBackgroundResource(R.color.base_green);
                holder.mProgressTake.setTextColor(Color.WHITE);
                break;
            case 2:
                holder.mProgressGive.setBackgroundResource(R.color.base_green);
                holder.mLayoutType3.setVisibility(View.VISIBLE);
                holder.mProgressGive.setTextColor(Color.WHITE);
                break;
        }

        // The refund line shows the refund request time, scaled from seconds by 1000. It is hidden
        // for orders without cancel info.
        if (orderListBean.getCancel_info() != null) {
            holder.mTuikuanTextView.setText(DateUtils.getTime(orderListBean.getCancel_info().getAdd_time() + "", 1000) + "申请退款中");
        }
        holder.mTuikuanTextView.setVisibility(orderListBean.getCancel_info() != null ? View.VISIBLE : View.GONE);

        // Both timer lines are shown and the type badge hidden before the delivery-time note is
        // examined, so every row starts from the same state.
        holder.mTimer1.setVisibility(View.VISIBLE);
        holder.mTimer2.setVisibility(View.VISIBLE);
        String send_note = orderListBean.getSend_note();


        holder.mTimerType.setVisibility(View.GONE);
        // With no delivery-time note, the timers are blanked and the row is returned early.
        if (send_note == null) {
            holder.mTimer1.setText("");
            holder.mTimer2.setText("");
            holder.mTimerType.setVisibility(View.GONE);
            return convertView;
        }
        holder.mTimer1.setText("");
        holder.mTimer2.setText("");
        // The note is split at spaces, and with fewer than two parts the timers stay blank. If the
        // second part is the as-soon-as-possible marker, the first part and the marker are shown
        // in red. Otherwise the whole note is parsed as a date and time.
        String splits[] = send_note.split(" ");
        if (splits.length > 1) {
            if (splits[1].equals("尽快送达")) {
                holder.mTimer1.setText(splits[0]);
                holder.mTimer2.setText(splits[1]);
                holder.mTimerType.setTextColor(Color.WHITE);
                holder.mTimerType.setBackgroundColor(Color.RED);
                holder.mTimer1.setTextColor(Color.RED);
                holder.mTimer2.setTextColor(Color.RED);
            } else {
                try {
                    // Parses the full note in the device's default time zone, expecting a date
                    // followed by HH:mm, so splits[0] holds the date and splits[1] the time. A
                    // note that does not match throws ParseException, which is logged and leaves
                    // the timers blank.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date parse = simpleDateFormat.parse(send_note);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(parse.getTime());
                    // The three DateUtilsPlus checks run in this order. The first that holds sets
                    // the badge text, the badge colour and the timer colour (grey, green or blue),
                    // then returns. When none holds, the timers stay blank and the badge stays
                    // hidden.
                    if (DateUtilsPlus.isLessThan(calendar)) {
                        holder.mTimerType.setText("过时");
                        holder.mTimerType.setTextColor(Color.WHITE);
                        holder.mTimerType.setBackgroundColor(Color.GRAY);
                        holder.mTimerType.setVisibility(View.VISIBLE);

                        holder.mTimer1.setTextColor(Color.GRAY);
                        holder.mTimer2.setTextColor(Color.GRAY);
                        holder.mTimer1.setText(splits[0]);
                        holder.mTimer2.setText(splits[1] + "送达");
                        return convertView;
                    }
                    if (DateUtilsPlus.isAfter(calendar)) {
                        holder.mTimerType.setText("隔日送");
                        holder.mTimerType.setTextColor(Color.WHITE);
                        holder.mTimerType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_green));

                        holder.mTimer1.setTextColor(ContextCompat.getColor(mContext, R.color.base_green));
                        holder.mTimer2.setTextColor(ContextCompat.getColor(mContext, R.color.base_green));
                        holder.mTimer1.setText(splits[0]);
                        holder.mTimer2.setText(splits[1] + "送达");
                        holder.mTimerType.setVisibility(View.VISIBLE);
                        return convertView;
                    }
                    if (DateUtilsPlus.isInDay(calendar)) {
                        holder.mTimerType.setText("预订");
                        holder.mTimerType.setTextColor(Color.WHITE);
                        holder.mTimerType.setBackgroundColor(Color.BLUE);
                        holder.mTimerType.setVisibility(View.VISIBLE);

                        holder.mTimer1.setTextColor(Color.BLUE);
                        holder.mTimer2.setTextColor(Color.BLUE);
                        holder.mTimer1.setText(splits[0]);
                        holder.mTimer2.setText(splits[1] + "送达");
                        return convertView;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        return convertView;
    }

    /**
     * Delivery confirmation: the dialog asks the rider to confirm the handover, and its positive
     * button sends the delivered request for the captured order.
     */
    private void orderGive(final int index) {
        // The order is taken when the dialog opens, so a list changed while it is open does not
        // change the order confirmed.
        final OrderList.DataBean.OrderListBean order = mOrderListBeans.get(index);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage("请确保商品送到收货人手中").setPositiveButton("确认送达", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Guards against a list emptied while the dialog was open.
                if (mOrderListBeans.size() == 0)
                    return;
                // The loading indicator stays up until BaseCallBack closes it: after a delay on
                // success, and at once on an error reply or a failure.
                if (mCommonLoading != null) {
                    mCommonLoading.showLoading();
                }

                // Sends the order id as a string. BaseCallBack handles the reply asynchronously
                // and shows the delivered text on success.
                RequestBusiness.getInstance().getAPI().songdaOrder(order.getOrder_id() + "").enqueue(new BaseCallBack(OrderRobbedAdapter.this, order, "已送到"));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Pick-up confirmation, following the same flow as orderGive but calling the pick-up endpoint
     * and showing the picked-up text. The order is fetched when the dialog opens, before the rider
     * confirms.
     */
    private void orderTake(final int index) {
        final OrderList.DataBean.OrderListBean order = mOrderListBeans.get(index);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage("请确保到达商家取上货物后，点击确认").setPositiveButton("确认取货", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ignores the confirm if the list has been emptied in the meantime.
                if (mOrderListBeans.size() == 0)
                    return;
                if (mCommonLoading != null) {
                    mCommonLoading.showLoading();
                }

                RequestBusiness.getInstance().getAPI().quhuoOrder(order.getOrder_id() + "").enqueue(new BaseCallBack(OrderRobbedAdapter.this, order, "已取货"));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Holds the 26 views of one row. It is created once per inflated row and reused through the
     * view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_money)
        TextView mMoneyView;
        @BindView(R.id.tv_addr_form)
        TextView mAddressForm;
        @BindView(R.id.tv_addr_to)
        TextView mAddressTo;
        @BindView(R.id.tv_add_time)
        TextView mAddTimer;
        @BindView(R.id.tv_remake)
        TextView mRemake;
        @BindView(R.id.btn_robbed)
        Button mRobbedBtn;
        @BindView(R.id.btn_call_consignee)
        Button mCallConsignee;
        @BindView(R.id.btn_call_business)
        Button mCallBusiness;
        @BindView(R.id.tbn_finish_take)
        Button mFinishTake;
        @BindView(R.id.tbn_finish_give)
        Button mFinishGive;
        @BindView(R.id.ll_type_1)
        LinearLayout mLayoutType1;
        @BindView(R.id.ll_type_2)
        LinearLayout mLayoutType2;
        @BindView(R.id.ll_type_3)
        LinearLayout mLayoutType3;
        @BindView(R.id.tv_progress_give)
        TextView mProgressGive;
        @BindView(R.id.tv_progress_take)
        TextView mProgressTake;
        @BindView(R.id.ll_content)
        LinearLayout mContent;
        @BindView(R.id.ll_admin_layout)
        LinearLayout mAdminLayout;
        @BindView(R.id.tv_admin_qishou)
        TextView mAdminQiShou;
        @BindView(R.id.tv_admin_jiedan_time)
        TextView mJieDanTime;
        @BindView(R.id.tv_admin_quhuo_time)
        TextView mQuHuoTime;
        @BindView(R.id.tv_songda_time)
        TextView mSongDaTime;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.is_tuikuan)
        TextView mTuikuanTextView;
        @BindView(R.id.tv_timer1)
        TextView mTimer1;
        @BindView(R.id.tv_timer2)
        TextView mTimer2;
        @BindView(R.id.tv_timer_type)
        TextView mTimerType;

        public ViewHolder(View view) {
            // Fills the annotated fields through the matching ViewBinding class. The returned
            // Unbinder is not kept, so the fields stay bound for the holder's whole life.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Handles the pick-up and delivery responses. order is the one captured when the dialog was
     * opened.
     */
    class BaseCallBack implements Callback<AcceptOrder> {
        private OrderRobbedAdapter mOrderRobbedAdapter;
        private OrderList.DataBean.OrderListBean order;
        private String msg;

        public BaseCallBack(OrderRobbedAdapter robbedAdapter, OrderList.DataBean.OrderListBean order, String msg) {
            mOrderRobbedAdapter = robbedAdapter;
            this.order = order;
            this.msg = msg;
        }

        @Override
        public void onResponse(Call<AcceptOrder> call, Response<AcceptOrder> response) {
            // Code 1 means success. Any other code shows the server message, and a reply without
            // a body its HTTP status.
            if (response.body() != null && response.body().getCode() == 1) {
                // Removes the captured bean by object, so the right order goes even if its
                // position has moved in the meantime.
                mOrderListBeans.remove(order);
                // Posts the same code-1 event-bus message that a successful grab posts.
                EventBus.getDefault().post(new EventBusMessage(1, ""));
                ToastUtils.showToast(msg);
                // On Android, Retrofit delivers callbacks on the main thread, so this Handler
                // posts to the main looper. The loading indicator closes 500 ms after the toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCommonLoading.closeLoading();
                    }
                }, 500);
            } else {
                mCommonLoading.closeLoading();
                ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
            }

        }

        @Override
        public void onFailure(Call<AcceptOrder> call, Throwable t) {
            // Runs when no HTTP reply is received: shows a generic error toast and closes the
            // loading indicator at once.
            ToastUtils.showToast("出错啦");
            mCommonLoading.closeLoading();
        }
    }
}
