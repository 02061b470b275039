/*
 * Fills a BaseAdapter list of delivery orders shown in either a user mode or an admin mode, with
 * the mode fixed at construction. getView binds one order bean to a recycled row holder: money,
 * addresses, creation time, remark, status with platform label, refund notice and a delivery-time
 * badge. It also wires the row button to a handler whose success callback removes that order. The
 * mode flag and a type id together decide which progress and admin sections of the row appear. The
 * order list is held by reference and changed in place by clear, setOrderListBeans and the success
 * callback, each followed by notifyDataSetChanged.
 */
package cn.calvono.kuaisong.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.activity.OrderDetailActivity;
import cn.calvono.kuaisong.adapter.order.handler.AdminHandler;
import cn.calvono.kuaisong.adapter.order.handler.BaseHandler;
import cn.calvono.kuaisong.adapter.order.handler.UserHandler;
import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.data.bean.response.AdminOrder;
import cn.calvono.kuaisong.data.bean.response.OrderList;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.utils.DateUtilsPlus;

import com.cg.baseproject.configs.BaseProjectConfig;
import com.cg.baseproject.manager.ActivityStackManager;
import com.cg.baseproject.utils.DateUtils;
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

public class AdminOrderRobbedAdapter extends BaseOrderAdapter {
    /**
     * Rows are drawn straight from this list. The constructor stores the caller's list object
     * itself, so changes made here show in the caller's list and the reverse.
     */
    private List<AdminOrder.DataBean.OrderListBean> mOrderListBeans;
    private Context mContext;
    /**
     * One loading dialog per adapter, built from the context in the constructor. BaseCallBack
     * closes it.
     */
    private CommonLoading mCommonLoading;
    /**
     * True selects the admin handler, the dispatch button label and the admin detail section for
     * every row.
     */
    private boolean isAdminAdapter;
    /**
     * 0 shows layout type 1. In user mode, 1 and 2 show layout types 2 and 3 with a highlighted
     * progress label. Any other value shows none of the three.
     */
    private int mTypeId;
    /**
     * Runs the row button's action. It is picked once by mode in the constructor.
     */
    private BaseHandler mBaseHandler;

    /**
     * Empties the list in place and redraws. A null list just redraws, as getCount then reports 0.
     */
    @Override
    public void clear() {
        if (mOrderListBeans != null) {
            mOrderListBeans.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Defaults to user mode.
     */
    public AdminOrderRobbedAdapter(List<AdminOrder.DataBean.OrderListBean> orderListBeans, Context context, int typeId) {
        this(orderListBeans, context, typeId, false);
    }
    public AdminOrderRobbedAdapter(List<AdminOrder.DataBean.OrderListBean> orderListBeans, Context context, int typeId, boolean isAdminAdapter) {
        this.mOrderListBeans = orderListBeans;
        this.mContext = context;
        this.mTypeId = typeId;
        mCommonLoading = new CommonLoading(context, BaseProjectConfig.loadingMessage);
        this.isAdminAdapter = isAdminAdapter;
        // AdminHandler in admin mode, UserHandler otherwise. Both are used only through
        // BaseHandler.
        mBaseHandler =  isAdminAdapter? new AdminHandler(context) : new UserHandler(context);
    }
    /**
     * Code 0 appends the order's own id, codes 1 to 4 append origin_num, and any other code gives
     * an empty string. Example: code 2 with origin_num 57 yields that code's prefix followed by
     * "#57".
     */
    private String getForm(AdminOrder.DataBean.OrderListBean orderListBean) {
        if (orderListBean.getPlatform_code() == 0) {
            return "示例平台#" + orderListBean.getId();
        }
        if (orderListBean.getPlatform_code() == 1) {
            return "美团#" + orderListBean.getOrigin_num();
        }
        if (orderListBean.getPlatform_code() == 2) {
            return "饿了么#" + orderListBean.getOrigin_num();
        }
        if (orderListBean.getPlatform_code() == 3) {
            return "其他编号#" + orderListBean.getOrigin_num();
        }
        if (orderListBean.getPlatform_code() == 4) {
            return "骑手补单#" + orderListBean.getOrigin_num();
        }
        return "";
    }

    /**
     * Appends to the current list rather than replacing it, and creates the list if the adapter
     * was built with null. A null argument changes nothing and skips the redraw. To replace the
     * contents, call clear first.
     */
    public void setOrderListBeans(List<AdminOrder.DataBean.OrderListBean> orderListBeans) {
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
        return mOrderListBeans == null ? 0 : mOrderListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderListBeans.get(position);
    }

    /**
     * The row position serves as the id, so ids shift when an order before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled, so every view whose look depends on data must be set on each pass. The
     * admin layout and the progress colours are only ever set, never reset, so a recycled row can
     * keep them.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the root's XML layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the row as its tag, so a recycled convertView reuses its bound
            // widgets instead of looking them up again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The click listeners below hold the bean, not its position: a removal shifts later rows.
        final AdminOrder.DataBean.OrderListBean orderListBean = mOrderListBeans.get(position);
        viewHolder.mMoneyView.setText(orderListBean.getSend_money());
        viewHolder.mAddressForm.setText(orderListBean.getShop_address() + "[" + orderListBean.getShop_name() + "]");
        viewHolder.mAddressTo.setText(orderListBean.getArea_str().trim() + orderListBean.getDetail());
        // Scales add_time by 1000 in BigDecimal before taking a long, as for seconds to
        // milliseconds. 1600000000 becomes 1600000000000, and 12.5 becomes 12500 rather than being
        // cut to 12 first.
        BigDecimal addTime = new BigDecimal(orderListBean.getAdd_time()).multiply(new BigDecimal("1000"));
        viewHolder.mAddTimer.setText(DateUtils.getTime(addTime.longValue()));
        String remake = "无备注";
        // Red marks a real remark; null, empty or the placeholder text get the default colour.
        if (orderListBean.getNote() != null && !orderListBean.getNote().equals(remake) && !orderListBean.getNote().equals(""))
            viewHolder.mRemake.setTextColor(Color.RED);
        else
            viewHolder.mRemake.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        // A null or empty note shows the placeholder. Any other note, including the placeholder
        // text itself, is shown as it is.
        viewHolder.mRemake.setText(orderListBean.getNote() == null || orderListBean.getNote().equals("") ? remake : orderListBean.getNote().toString());
        // The label follows the mode, but the handler receives the same success text in both
        // modes.
        viewHolder.mRobbedBtn.setText(isAdminAdapter ? "派单": "立即抢单");
        viewHolder.mRobbedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is turned into a String by concatenation. The handler decides what
                // request to send and when onSuccess runs.
                mBaseHandler.handlerRobbed(orderListBean.getOrder_id() + "", "派单成功", new UserHandler.ICallback() {
                    @Override
                    public void onSuccess() {
                        // Drops the handled order and redraws, so the list reflects a grabbed or
                        // dispatched order at once.
                        mOrderListBeans.remove(orderListBean);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        viewHolder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order detail over whichever activity is on top of the stack, passing
                // the order id, true and an empty string.
                ActivityStackManager.getActivityStackManager().currentActivity()
                        .startActivity(OrderDetailActivity.getStartIntent(orderListBean.getOrder_id(), true, ""));
            }
        });

        // Admin mode with a nonzero type draws four outlined blue pills: the delivery name and
        // three event times. setAdminTextInfos then turns any missing value into red placeholder
        // text.
        if (isAdminAdapter && mTypeId != 0) {
            viewHolder.mAdminQiShou.setBackground(getGradientDrawable(Color.BLUE));
            viewHolder.mJieDanTime.setBackground(getGradientDrawable(Color.BLUE));
            viewHolder.mQuHuoTime.setBackground(getGradientDrawable(Color.BLUE));
            viewHolder.mSongDaTime.setBackground(getGradientDrawable(Color.BLUE));
            viewHolder.mAdminQiShou.setTextColor(Color.BLUE);
            viewHolder.mJieDanTime.setTextColor(Color.BLUE);
            viewHolder.mQuHuoTime.setTextColor(Color.BLUE);
            viewHolder.mSongDaTime.setTextColor(Color.BLUE);

            // Each time goes to DateUtils.getTime as a string, with factor 1000 and the fallback
            // text. The same fallback goes to setAdminTextInfos, so a result equal to it is drawn
            // in red.
            setAdminTextInfos(viewHolder.mJieDanTime, DateUtils.getTime(orderListBean.getJiedan_time() + "" , 1000, "无接单时间"), "无接单时间");
            setAdminTextInfos(viewHolder.mAdminQiShou, orderListBean.getDelivery_name(), "无骑手信息");
            setAdminTextInfos(viewHolder.mQuHuoTime, DateUtils.getTime(orderListBean.getQuhuo_time() + "" , 1000,"无取货时间"), "无取货时间");
            setAdminTextInfos(viewHolder.mSongDaTime, DateUtils.getTime(orderListBean.getSongda_time() + "" , 1000,"无送达时间"), "无送达时间");

            viewHolder.mAdminLayout.setVisibility(View.VISIBLE);
        }

        // Reset first, so a status other than 1, 2 or 3 shows no text. The text colour is left as
        // it was.
        viewHolder.mStatus.setText("");
        // Statuses 1 and 2 show red and 3 shows green. Each adds getForm's source label on a
        // second line.
        if (orderListBean.getExpress_status() == 1) {
            viewHolder.mStatus.setText("待取货\n" + getForm(orderListBean));
            viewHolder.mStatus.setTextColor(Color.RED);
        }
        if (orderListBean.getExpress_status() == 2) {
            viewHolder.mStatus.setText("配送中\n" + getForm(orderListBean));
            viewHolder.mStatus.setTextColor(Color.RED);
        }
        if (orderListBean.getExpress_status() == 3) {
            viewHolder.mStatus.setText("已完成\n" + getForm(orderListBean));
            viewHolder.mStatus.setTextColor(Color.parseColor("#2BA40E"));
        }

        // User mode, type 1 shows layout type 2 and turns the take label white on green. Type 2
        // does the same with layout type 3 and the give label. Admin mode or type 0 falls to the
        // else branch, where only type 0 shows layout type 1.
        if (isAdminAdapter == false && mTypeId != 0) {
            switch (mTypeId) {
                case 1:
                    viewHolder.mLayoutType2.setVisibility(View.VISIBLE);
                    viewHolder.mProgressTake.setBackgroundResource(R.color.base_green);
                    viewHolder.mProgressTake.setTextColor(Color.WHITE);
                    break;
                case 2:
                    viewHolder.mProgressGive.setBackgroundResource(R.color.base_green);
                    viewHolder.mLayoutType3.setVisibility(View.VISIBLE);
                    viewHolder.mProgressGive.setTextColor(Color.WHITE);
                    break;
            }
        } else {
            if (mTypeId == 0) {
                viewHolder.mLayoutType1.setVisibility(View.VISIBLE);
            }
        }

        if (orderListBean.getCancel_info() != null) {
            // Formats the cancel request's add_time, scaled by 1000, ahead of the refund text.
            viewHolder.mTuikuanTextView.setText(DateUtils.getTime(orderListBean.getCancel_info().getAdd_time() + "" , 1000) + "申请退款中");
        }
        // Set on every pass, so a recycled row whose order has no cancel info hides the line.
        viewHolder.mTuikuanTextView.setVisibility(orderListBean.getCancel_info() != null ? View.VISIBLE : View.GONE);
        String sendTime = orderListBean.getSend_note();
        // The badge starts hidden on each pass. Only the overdue, next-day and in-day branches
        // below show it.
        viewHolder.mTimerType.setVisibility(View.GONE);
        if (sendTime == null) {
            viewHolder.mTimer1.setText("");
            viewHolder.mTimer2.setText("");
            viewHolder.mTimerType.setVisibility(View.GONE);
            return convertView;
        }
        // send_note is expected to be "date time" or "date 尽快送达". A value with no space, or one
        // that does not parse, shows no times.
        viewHolder.mTimer1.setText("");
        viewHolder.mTimer2.setText("");
        // Splitting a value of the form date, space, HH:mm gives two parts. Only the first two
        // parts are ever displayed.
        String[] times = sendTime.split(" ");
        if (times.length <= 1) {
            return convertView;
        }
        // When the second part is the literal 尽快送达, both parts are shown in red as they are.
        // mTimerType gets colours but stays hidden and keeps its previous text.
        if (times[1].equals("尽快送达")) {
            viewHolder.mTimer1.setText(times[0]);
            viewHolder.mTimer2.setText(times[1]);
            viewHolder.mTimerType.setTextColor(Color.WHITE);
            viewHolder.mTimerType.setBackgroundColor(Color.RED);
            viewHolder.mTimer1.setTextColor(Color.RED);
            viewHolder.mTimer2.setTextColor(Color.RED);
        } else {
            try {
                // Parses the whole send_note, not the parts, so the second part must read as HH:mm
                // for any badge below to apply.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = simpleDateFormat.parse(sendTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());
                // The three checks run in this order and the first match returns. If none matches,
                // both timer texts stay empty and the badge stays hidden.
                if (DateUtilsPlus.isLessThan(calendar)) {
                    viewHolder.mTimerType.setText("过时");
                    viewHolder.mTimerType.setTextColor(Color.WHITE);
                    viewHolder.mTimerType.setBackgroundColor(Color.GRAY);
                    viewHolder.mTimerType.setVisibility(View.VISIBLE);
                    viewHolder.mTimer1.setTextColor(Color.GRAY);
                    viewHolder.mTimer2.setTextColor(Color.GRAY);
                    viewHolder.mTimer1.setText(times[0]);
                    // The second line gets the time followed by a fixed suffix. The two branches
                    // below do the same.
                    viewHolder.mTimer2.setText(times[1] + "送达");
                    return convertView;
                }
                if (DateUtilsPlus.isAfter(calendar)) {
                    viewHolder.mTimerType.setText("隔日送");
                    viewHolder.mTimerType.setTextColor(Color.WHITE);
                    viewHolder.mTimerType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_green));
                    viewHolder.mTimer1.setTextColor(ContextCompat.getColor(mContext, R.color.base_green));
                    viewHolder.mTimer2.setTextColor(ContextCompat.getColor(mContext, R.color.base_green));
                    viewHolder.mTimer1.setText(times[0]);
                    viewHolder.mTimer2.setText(times[1] + "送达");
                    viewHolder.mTimerType.setVisibility(View.VISIBLE);
                    return convertView;
                }
                if (DateUtilsPlus.isInDay(calendar)) {
                    viewHolder.mTimerType.setText("预订");
                    viewHolder.mTimerType.setTextColor(Color.WHITE);
                    viewHolder.mTimerType.setBackgroundColor(Color.BLUE);
                    viewHolder.mTimerType.setVisibility(View.VISIBLE);
                    viewHolder.mTimer1.setTextColor(Color.BLUE);
                    viewHolder.mTimer2.setTextColor(Color.BLUE);
                    viewHolder.mTimer1.setText(times[0]);
                    viewHolder.mTimer2.setText(times[1] + "送达");
                    return convertView;
                }
            } catch (ParseException e) {
                // A value that fails to parse leaves the timers blank and the badge hidden, as
                // when no check matches.
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Null or empty info shows noInfo in red without the padding. Info equal to noInfo keeps its
     * text, turns red and gets 10px padding. Any other info keeps the blue look that getView set.
     * Size 11 applies in every case. Example: a null delivery name becomes red placeholder text
     * with no extra padding.
     */
    private void setAdminTextInfos(TextView textView, String info, String noInfo) {
        if (info == null || "".equals(info)) {
            textView.setBackground(getGradientDrawable(Color.RED));
            textView.setTextColor(Color.RED);
            textView.setText(noInfo);
            textView.setTextSize(11);
        } else {
            if (info.equals(noInfo)) {
                textView.setBackground(getGradientDrawable(Color.RED));
                textView.setTextColor(Color.RED);
            }
            textView.setTextSize(11);
            textView.setPadding(10, 10, 10, 10);
            textView.setText(info);
        }
    }

    /**
     * Draws only a 1px outline in the given colour, with no fill set. A corner radius of 1000
     * exceeds normal row heights, so the ends come out fully rounded. A new drawable is made per
     * call, so no two views share one.
     */
    private GradientDrawable getGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, color);
        drawable.setCornerRadius(1000);
        return drawable;
    }


    /**
     * Retrofit callback for accept-order requests, tied to its outer adapter through the shared
     * loading dialog.
     */
    class BaseCallBack implements Callback<AcceptOrder> {
        private AdminOrderRobbedAdapter mOrderRobbedAdapter;
        private OrderList.DataBean.OrderListBean mOrderListBean;

        public BaseCallBack(AdminOrderRobbedAdapter adminOrderRobbedAdapter, OrderList.DataBean.OrderListBean orderListBean) {
            this.mOrderRobbedAdapter = adminOrderRobbedAdapter;
            this.mOrderListBean = orderListBean;
        }

        /**
         * Posts EventBusMessage(1, "") on the default bus, closes the loading dialog, then toasts
         * the message from the response body.
         */
        @Override
        public void onResponse(Call<AcceptOrder> call, Response<AcceptOrder> response) {
            EventBus.getDefault().post(new EventBusMessage(1, ""));
            mCommonLoading.closeLoading();
            ToastUtils.showToast(response.body().getMsg());
        }

        /**
         * Toasts a fixed error text and closes the dialog. Nothing is posted on the bus.
         */
        @Override
        public void onFailure(Call<AcceptOrder> call, Throwable t) {
            ToastUtils.showToast("出错啦");
            mCommonLoading.closeLoading();
        }
    }

    /**
     * Widget references for one row. They are filled from the layout at creation and kept on the
     * row's tag for reuse.
     */
    static class ViewHolder {
        TextView mMoneyView;
        TextView mAddressForm;
        TextView mAddressTo;
        TextView mAddTimer;
        TextView mRemake;
        Button mRobbedBtn;
        Button mCallConsignee;
        Button mCallBusiness;
        Button mFinishTake;
        Button mFinishGive;

        LinearLayout mLayoutType1;
        LinearLayout mLayoutType2;
        LinearLayout mLayoutType3;

        TextView mProgressGive;
        TextView mProgressTake;

        LinearLayout mContent;

        LinearLayout mAdminLayout;
        TextView mAdminQiShou;
        TextView mJieDanTime;
        TextView mQuHuoTime;
        TextView mSongDaTime;

        TextView mStatus;

        TextView mTimer1;
        TextView mTimer2;
        TextView mTimerType;
        TextView mTuikuanTextView;


        /**
         * ButterKnife.bind looks up this holder's binding and assigns every field from view. A
         * missing or mistyped view fails here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
