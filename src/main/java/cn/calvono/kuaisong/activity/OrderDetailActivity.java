/*
 * Loads one order by id from the server and fills the detail screen from it: status, money, times,
 * addresses, goods, extra info rows, map markers and the action button. Each action (grab or
 * assign, pick-up, delivery, transfer, cancel, give up) sends a request whose successful answer,
 * through BaseCallBack or the handler's callback, posts EventBus type 1 and then reloads the order
 * with loadData or closes the screen. mDetail is null until the first load succeeds, so click
 * handlers that read it return early until then. The MapView gets the activity's create, resume,
 * pause and destroy calls forwarded.
 */
package cn.calvono.kuaisong.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.calvono.kuaisong.AppApplication;
import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.adapter.goods.GoodListAdapter;
import cn.calvono.kuaisong.adapter.order.handler.AdminHandler;
import cn.calvono.kuaisong.adapter.order.handler.BaseHandler;
import cn.calvono.kuaisong.adapter.order.handler.UserHandler;
import cn.calvono.kuaisong.data.bean.response.AcceptOrder;
import cn.calvono.kuaisong.data.bean.response.DeliveryList;
import cn.calvono.kuaisong.data.bean.response.OrderDetail;
import cn.calvono.kuaisong.deprecated.RequestBusiness;
import cn.calvono.kuaisong.eventbus.EventBusMessage;
import cn.calvono.kuaisong.global.AppUser;
import cn.calvono.kuaisong.ui.widget.OrderInfoView;
import cn.calvono.kuaisong.ui.widget.RiderDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.android.SystemUtils;
import com.cg.baseproject.utils.android.ToastUtils;
import com.cg.baseproject.view.loading.CommonLoading;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情: one order with its goods, the shop and the customer on the map, and the step the rider
 * (or the admin, who assigns instead of grabbing) can take next.
 */
public class OrderDetailActivity extends BaseNormalActivity {

    /**
     * Keys of the extras written by getStartIntent and read back in initViews.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_IS_ADMIN = "is_admin";
    private static final String EXTRA_REFUND_INFO = "refund_info";

    TextView mRemake;
    TextView mOrderGiveTimer;
    TextView mOrderMoney;
    TextView mAddressForm;
    TextView mAddressTo;
    TextView mAddTimer;
    TextView mBtnMapTake;
    TextView mBtnMapGive;
    LinearLayout mCallLayout1;
    LinearLayout mCallLayout2;
    ListView mGoodsListView;
    TextView mOrderTimer;
    LinearLayout mAddTimerLayout;
    TextView mOrderId;
    LinearLayout mAdvLayout;
    Button mOptBtn;
    MapView mMapView;
    TextView mTotalPrice;
    TextView mTuiKuanInfoView;
    TextView mPhoneInfo;
    TextView tvStatus;
    LinearLayout orderInfoGroup;
    ScrollView scrollView;

    /**
     * Read from the intent and 0 when the extra is missing; every request sends it as a string
     * (mOrderIdValue + "").
     */
    private int mOrderIdValue;
    private boolean isAdmin;
    private String mRefundInfo;
    /**
     * Replaced on each successful loadData; showDetail and getDestination read it without a null
     * check, so they only run after a load.
     */
    private OrderDetail.DataBean mDetail;
    /**
     * Null when the order has no parseable shop position; then there is no marker, no map button
     * and no camera move to it.
     */
    private LatLng mShopLatLng;
    private LatLng mCustomerLatLng;
    private CommonLoading mCommonLoading;
    private BaseHandler mBaseHandler;
    /**
     * The bottom sheet holding the RiderDialog of the last transfer, kept so choosing a rider can
     * close it before the confirmation dialog.
     */
    private DialogPlus mDialogPlus;

    /**
     * No Context is passed by the callers, so the intent is made with the application; callers
     * start it from their current activity.
     */
    public static Intent getStartIntent(int orderId, boolean isAdmin, String refundInfo) {
        Intent intent = new Intent(AppApplication.getInstance(), OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_IS_ADMIN, isAdmin);
        intent.putExtra(EXTRA_REFUND_INFO, refundInfo);
        return intent;
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle calls forwarded.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("订单详情");
        mOrderIdValue = getIntent().getIntExtra(EXTRA_ORDER_ID, 0);
        isAdmin = getIntent().getBooleanExtra(EXTRA_IS_ADMIN, false);
        mRefundInfo = getIntent().getStringExtra(EXTRA_REFUND_INFO);
        mCommonLoading = new CommonLoading(this);
        // Same handler choice as the order lists: an admin assigns the order, a rider grabs it.
        mBaseHandler = isAdmin ? new AdminHandler(this) : new UserHandler(this);

        // The refund text is shown only when the caller passed one; showOrderInfo also checks it
        // to leave out the cancel-request row.
        mTuiKuanInfoView.setText(mRefundInfo);
        mTuiKuanInfoView.setVisibility(TextUtils.isEmpty(mRefundInfo) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Shows the loading view, fetches the order and, on success, stores it in mDetail and redraws
     * the whole screen; it runs again after each action that keeps the order on this screen.
     */
    private void loadData() {
        mCommonLoading.showLoading();
        // The id goes as a string; Retrofit on Android runs these callbacks on the main thread, so
        // they can touch the views.
        RequestBusiness.getInstance().getAPI().orderDetail(mOrderIdValue + "").enqueue(new Callback<OrderDetail>() {
            @Override
            public void onResponse(Call<OrderDetail> call, Response<OrderDetail> response) {
                mCommonLoading.closeLoading();
                // Nothing to show once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                // 非 200 响应没有 body
                if (response.body() == null || response.body().getCode() < 0) {
                    // A negative code counts as an error and its msg is shown; code 0 still goes
                    // on to show the data.
                    ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
                    return;
                }
                mDetail = response.body().getData();
                showDetail();
            }

            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {
                // Unlike onResponse there is no isFinishing check here; only a toast is shown.
                t.printStackTrace();
                mCommonLoading.closeLoading();
                ToastUtils.showToast(getResources().getString(R.string.network_error));
            }
        });
    }

    private void showDetail() {
        OrderDetail.DataBean detail = mDetail;
        // Status codes used here: 0 new, 1 waiting for pick-up, 2 delivering, 3 done, 4 cancelled,
        // as in getStatusName.
        int status = detail.getExpress_status();

        // Two lines, e.g. status 1 with platform code 0 and id 57 gives 待取货 on the first line and
        // 示例平台#57 on the second.
        tvStatus.setText(getStatusName(status) + "\n" + getForm(detail));
        // Open work (pick-up, delivery) is red, finished is green, new and cancelled are black.
        if (status == 1 || status == 2) {
            tvStatus.setTextColor(Color.RED);
        } else if (status == 3) {
            tvStatus.setTextColor(0xFF2BA40E);
        } else {
            tvStatus.setTextColor(Color.BLACK);
        }
        mOrderMoney.setText("¥ " + detail.getSend_money());

        setTextOrHide(mOrderGiveTimer, "送达时间: ", detail.getSend_note());
        // add_time is in seconds.
        String addTime = DateUtils.getTime(detail.getAdd_time() + "", 1000, "");
        mAddTimer.setText(addTime);
        mAddTimerLayout.setVisibility(TextUtils.isEmpty(addTime) ? View.GONE : View.VISIBLE);

        mAddressForm.setText(detail.getShop_address() + "[" + detail.getShop_name() + "]");
        // The region text is trimmed before the street detail is appended, so trailing spaces in
        // area_str do not split the address.
        mAddressTo.setText(detail.getArea_str().trim() + detail.getDetail());
        mPhoneInfo.setText("收货人: " + detail.getName() + "  " + detail.getPhone());
        // Each call row is hidden without a number, so a call row can only be tapped when its
        // number is non-empty.
        mCallLayout1.setVisibility(TextUtils.isEmpty(detail.getShop_phone()) ? View.GONE : View.VISIBLE);
        mCallLayout2.setVisibility(TextUtils.isEmpty(detail.getPhone()) ? View.GONE : View.VISIBLE);

        // A real note is shown in red, no note shows the placeholder, as in the order list.
        String note = "无备注";
        // A note equal to the placeholder text is treated as empty and stays black without the 备注
        // prefix.
        if (!TextUtils.isEmpty(detail.getNote()) && !detail.getNote().equals(note)) {
            mRemake.setTextColor(Color.RED);
            mRemake.setText("备注: " + detail.getNote());
        } else {
            mRemake.setTextColor(Color.BLACK);
            mRemake.setText(note);
        }

        showGoods(detail);

        mOrderId.setText("订单编号: " + getOrderNumber(detail));
        setTextOrHide(mOrderTimer, "接单时间: ", DateUtils.getTime(detail.getJiedan_time() + "", 1000, ""));
        showOrderInfo(detail);

        showMap(detail);
        showOptions(status);
    }

    private void showGoods(OrderDetail.DataBean detail) {
        // A missing group info and a missing goods list both end as an empty list, which hides the
        // list view and sets its height to 0.
        List<OrderDetail.DataBean.GroupOrderInfoBean.GroupGoodsListBean> goods = null;
        if (detail.getGroup_order_info() != null) {
            goods = detail.getGroup_order_info().getGroup_goods_list();
        }
        if (goods == null) {
            goods = new ArrayList<>();
        }
        GoodListAdapter adapter = new GoodListAdapter(this, goods);
        // A new adapter is set on every load, replacing the rows of the previous one.
        mGoodsListView.setAdapter(adapter);
        mGoodsListView.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
        // A ListView inside a ScrollView shows one row unless it is given the height of all rows.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built here only to be measured; UNSPECIFIED lets it take its natural
            // height.
            View item = adapter.getView(i, null, mGoodsListView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mGoodsListView.getLayoutParams();
        // Dividers sit between rows: e.g. 3 rows of 60 px with 1 px dividers give 3*60 + 2*1 = 182
        // px; Math.max keeps the divider count at 0 when there are no rows.
        params.height = totalHeight + mGoodsListView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        mGoodsListView.setLayoutParams(params);

        setTextOrHide(mTotalPrice, "合计: ¥ ", detail.getTotal_price());
    }

    /**
     * The rows that have no view of their own: the rider, the pick-up and delivery times and a
     * cancel request when the refund text does not show it; each only when the order has it.
     */
    private void showOrderInfo(OrderDetail.DataBean detail) {
        // Cleared first because showDetail runs again after each reload, which would otherwise
        // stack duplicate rows.
        orderInfoGroup.removeAllViews();
        addInfoRow("配送骑手", detail.getDelivery_name());
        addInfoRow("取货时间", DateUtils.getTime(detail.getQuhuo_time() + "", 1000, ""));
        addInfoRow("完成时间", DateUtils.getTime(detail.getSongda_time() + "", 1000, ""));
        if (detail.getCancel_info() != null && TextUtils.isEmpty(mRefundInfo)) {
            addInfoRow("申请取消", DateUtils.getTime(detail.getCancel_info().getAdd_time() + "", 1000)
                    + " " + detail.getCancel_info().getNote());
        }
    }

    private void addInfoRow(String key, String value) {
        // Empty values, including an empty formatted time, add no row.
        if (!TextUtils.isEmpty(value)) {
            orderInfoGroup.addView(OrderInfoView.newView(this, key, value));
        }
    }

    private void showMap(OrderDetail.DataBean detail) {
        mShopLatLng = toLatLng(detail.getShop_lat(), detail.getShop_lng());
        mCustomerLatLng = toLatLng(detail.getLat(), detail.getLng());
        AMap map = mMapView.getMap();
        // Clearing first drops the markers of the previous load so reloads do not stack them.
        map.clear();
        if (mShopLatLng != null) {
            map.addMarker(new MarkerOptions().position(mShopLatLng).title(detail.getShop_name())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }
        if (mCustomerLatLng != null) {
            map.addMarker(new MarkerOptions().position(mCustomerLatLng).title(detail.getName())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        mBtnMapTake.setVisibility(mShopLatLng != null ? View.VISIBLE : View.GONE);
        mBtnMapGive.setVisibility(mCustomerLatLng != null ? View.VISIBLE : View.GONE);
        // The map opens on where the rider goes next.
        LatLng target = getDestination();
        if (target != null) {
            // Zoom 15 gives the overview; the two map buttons zoom one step closer, at 16.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
        }
    }

    /**
     * Until the goods are picked up the rider heads for the shop, then for the customer. Falls
     * back to the other point when one has no position.
     */
    private LatLng getDestination() {
        // Status 0 and 1 head to the shop, 2 and above to the customer; e.g. status 2 with no
        // customer position falls back to the shop, and the result is null when neither point has
        // a position.
        boolean toShop = mDetail.getExpress_status() <= 1;
        LatLng first = toShop ? mShopLatLng : mCustomerLatLng;
        return first != null ? first : (toShop ? mCustomerLatLng : mShopLatLng);
    }

    private LatLng toLatLng(String lat, String lng) {
        try {
            // Double.parseDouble throws NullPointerException on null and NumberFormatException on
            // non-numeric text; both are caught below.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (Exception e) {
            // No position, or one that is not a number: no marker.
            return null;
        }
    }

    /**
     * The button does the next step of the order's status; an admin only assigns new orders, the
     * later steps and the transfer, cancel and give-up row are the rider's own.
     */
    private void showOptions(int status) {
        // The rider's own steps exist only for statuses 1 and 2; status 0 shows the button for
        // both roles, and every other status hides it and the extra row.
        boolean riderStep = !isAdmin && (status == 1 || status == 2);
        mOptBtn.setVisibility(status == 0 || riderStep ? View.VISIBLE : View.GONE);
        // Statuses outside 0-2 keep the old text, but the line above has hidden the button for
        // them.
        switch (status) {
            case 0:
                mOptBtn.setText(isAdmin ? "派单" : "立即抢单");
                break;
            case 1:
                mOptBtn.setText("确认取货");
                break;
            case 2:
                mOptBtn.setText("确认送达");
                break;
        }
        mAdvLayout.setVisibility(riderStep ? View.VISIBLE : View.GONE);
    }

    private String getStatusName(int status) {
        // The index is the status code; an unknown code gives an empty name rather than an
        // exception.
        String[] names = new String[]{"新订单", "待取货", "配送中", "已完成", "已取消"};
        return status >= 0 && status < names.length ? names[status] : "";
    }

    /**
     * Same labels as the order lists: code 0 uses the internal id, the others origin_num.
     */
    private String getForm(OrderDetail.DataBean bean) {
        // Example: code 3 with origin_num A12 gives 其他编号#A12; codes outside 0-4 give an empty
        // label.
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

    /**
     * The number the order goes by on its platform: the internal id for code 0, otherwise
     * origin_num.
     */
    private String getOrderNumber(OrderDetail.DataBean bean) {
        // This is also what onCopyOrder puts on the clipboard.
        return bean.getPlatform_code() == 0 ? bean.getId() + "" : bean.getOrigin_num();
    }

    /**
     * Used for optional fields: an empty or null value hides the whole view, so the label never
     * shows alone.
     */
    private void setTextOrHide(TextView view, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(label + value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the map buttons, which showMap hides when the point has no position; the null check
     * still guards a tap before the first load.
     */
    public void onOpenTakeMap(View view) {
        if (mShopLatLng != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mShopLatLng, 16));
        }
    }

    public void onGiveTakeMap(View view) {
        if (mCustomerLatLng != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mCustomerLatLng, 16));
        }
    }

    /**
     * Hands the destination to a map app; without a position the address is searched instead.
     */
    public void onDaoHang(View view) {
        if (mDetail == null) {
            return;
        }
        LatLng target = getDestination();
        Uri uri;
        if (target != null) {
            // A reference comparison is enough because getDestination returns the field objects
            // themselves, so this tells shop from customer for the label.
            String label = target == mShopLatLng ? mDetail.getShop_name() : mDetail.getName();
            // The position appears twice: as the geo point, and again in q with the label in
            // brackets so a map app can show a named pin.
            uri = Uri.parse("geo:" + target.latitude + "," + target.longitude + "?q="
                    + target.latitude + "," + target.longitude + "(" + Uri.encode(label) + ")");
        } else {
            // Without any position the address is chosen by the same status rule as
            // getDestination, and geo:0,0 with q asks the map app to search for it.
            String address = mDetail.getExpress_status() <= 1 ? mDetail.getShop_address()
                    : mDetail.getArea_str().trim() + mDetail.getDetail();
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity is null when no installed app handles geo URIs, and startActivity would
        // then throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast("未找到可用的地图应用");
        }
    }

    /**
     * Shared by the shop, customer and service-line views; the clicked view picks the number.
     */
    public void onCallClick(View view) {
        int id = view.getId();
        // The service line is checked before mDetail, so it can be called even before the order
        // has loaded.
        if (id == R.id.ll_call_kf) {
            SystemUtils.callPhone(getString(R.string.order_detail_service_phone));
        } else if (mDetail == null) {
            return;
        } else if (id == R.id.ll_call_layout1) {
            SystemUtils.callPhone(mDetail.getShop_phone());
        } else if (id == R.id.ll_call_layout2) {
            SystemUtils.callPhone(mDetail.getPhone());
        }
    }

    public void onCopyOrder(View view) {
        if (mDetail == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getOrderNumber gives the platform's number, so the copied text matches the 订单编号 row.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("order", getOrderNumber(mDetail)));
        ToastUtils.showToast("订单编号已复制");
    }

    public void onBtnOptClick(View view) {
        if (mDetail == null) {
            return;
        }
        // The action follows the current status of the loaded order, matching the text showOptions
        // put on the button.
        switch (mDetail.getExpress_status()) {
            case 0:
                // The handler shows its own loading and toasts.
                mBaseHandler.handlerRobbed(mOrderIdValue + "", isAdmin ? "派单成功" : "抢单成功", new UserHandler.ICallback() {
                    @Override
                    public void onSuccess() {
                        // Type 1 is the same message BaseCallBack posts, so list screens reload
                        // after a grab or assignment too.
                        EventBus.getDefault().post(new EventBusMessage(1, ""));
                        loadData();
                    }
                });
                break;
            case 1:
                confirm("请确保到达商家取上货物后，点击确认", "确认取货", new Runnable() {
                    @Override
                    public void run() {
                        mCommonLoading.showLoading();
                        // finishAfter is false: the order stays this rider's, so the screen
                        // reloads to show the next step.
                        RequestBusiness.getInstance().getAPI().quhuoOrder(mOrderIdValue + "")
                                .enqueue(new BaseCallBack("已取货", false));
                    }
                });
                break;
            case 2:
                confirm("请确保商品送到收货人手中", "确认送达", new Runnable() {
                    @Override
                    public void run() {
                        mCommonLoading.showLoading();
                        RequestBusiness.getInstance().getAPI().songdaOrder(mOrderIdValue + "")
                                .enqueue(new BaseCallBack("已送到", false));
                    }
                });
                break;
        }
    }

    /**
     * 转单: a rider is picked page by page in the same sheet the admin assigns with.
     */
    public void moveOrderClick(View view) {
        final RiderDialog dialog = new RiderDialog(this);
        dialog.setOnClick(new RiderDialog.OnClick() {
            @Override
            public void onClick(final DeliveryList.DataBeanX.DeliveryListBean.DataBean dataBean) {
                // A transfer to oneself is stopped here, before the sheet is closed, so the rider
                // can pick someone else.
                if (dataBean.getId() == AppUser.getInstance().getDeliveryBean().getId()) {
                    ToastUtils.showLong("无法给自己转单");
                    return;
                }
                if (mDialogPlus != null) {
                    // The sheet is closed before the confirm dialog so the two do not stack;
                    // cancelling the confirmation afterwards does not reopen it.
                    mDialogPlus.dismiss();
                }
                new AlertDialog.Builder(OrderDetailActivity.this)
                        .setTitle("是否转单")
                        .setMessage("是否转单给" + dataBean.getName())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCommonLoading.showLoading();
                                // finishAfter is true: once moved, the order belongs to another
                                // rider, so the screen closes instead of reloading.
                                RequestBusiness.getInstance().getAPI().moveOrder(mOrderIdValue + "", dataBean.getId() + "")
                                        .enqueue(new BaseCallBack("转单成功", true));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        // The sheet is built anew on every tap and stored in mDialogPlus so the rider callback
        // above can dismiss it.
        mDialogPlus = DialogPlus
                .newDialog(this)
                .setInAnimation(R.anim.bottom_to_top)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(dialog))
                .create();
        mDialogPlus.show();
    }

    /**
     * 取消订单: the reason is asked for and sent as the note.
     */
    public void onCancelClick(View view) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        new AlertDialog.Builder(this)
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String note = editText.getText().toString().trim();
                        // A blank or spaces-only reason shows a toast and sends nothing; the
                        // dialog still closes, as its positive button dismisses it.
                        if (note.length() == 0) {
                            ToastUtils.showToast("请输入取消原因");
                            return;
                        }
                        mCommonLoading.showLoading();
                        // finishAfter is false: the cancel is only submitted as a request, so the
                        // order reloads and stays open here.
                        RequestBusiness.getInstance().getAPI().cancelOrder(mOrderIdValue + "", note)
                                .enqueue(new BaseCallBack("已提交取消申请", false));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 放弃订单: the order goes back to the hall, so the screen closes after it.
     */
    public void freedOrderClick(View view) {
        confirm("确定放弃该订单吗？", "放弃订单", new Runnable() {
            @Override
            public void run() {
                mCommonLoading.showLoading();
                RequestBusiness.getInstance().getAPI().freedOrder(mOrderIdValue + "")
                        .enqueue(new BaseCallBack("已放弃订单", true));
            }
        });
    }

    /**
     * Runs action only when the positive button is pressed; the negative button just closes the
     * dialog.
     */
    private void confirm(String message, String positive, final Runnable action) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Answer of a step on this order. On code 1 the lists are told to reload (EventBus type 1) and
     * the screen reloads the order, or closes when the order is no longer the rider's.
     */
    class BaseCallBack implements Callback<AcceptOrder> {
        private String msg;
        /**
         * True when the order leaves this rider after success (transfer, give up), so finish
         * replaces the reload.
         */
        private boolean finishAfter;

        BaseCallBack(String msg, boolean finishAfter) {
            this.msg = msg;
            this.finishAfter = finishAfter;
        }

        @Override
        public void onResponse(Call<AcceptOrder> call, Response<AcceptOrder> response) {
            mCommonLoading.closeLoading();
            // Only code 1 counts as success here, unlike loadData, which accepts any non-negative
            // code.
            if (response.body() != null && response.body().getCode() == 1) {
                EventBus.getDefault().post(new EventBusMessage(1, ""));
                ToastUtils.showToast(msg);
                if (finishAfter) {
                    finish();
                } else if (!isFinishing()) {
                    loadData();
                }
            } else {
                // 非 200 响应没有 body
                ToastUtils.showToast(response.body() != null ? response.body().getMsg() : response.message());
            }
        }

        @Override
        public void onFailure(Call<AcceptOrder> call, Throwable t) {
            // A network failure only toasts; neither the lists nor this screen reload.
            ToastUtils.showToast("出错啦");
            mCommonLoading.closeLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        // The map's lifecycle calls follow the activity's own super calls, here and in onPause and
        // onDestroy alike.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
}
