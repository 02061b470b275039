/*
 * Wires an OrderDetailActivity to its layout. The constructor looks up each required view by
 * resource id and stores most of them in the activity's fields. It also attaches debounced click
 * listeners that forward to the activity's handler methods. Every view that gets a listener is
 * also kept in a field of this object, so unbind can find it again. unbind clears the activity's
 * fields and removes every listener set here, and it can succeed only once per binding.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

import com.amap.api.maps.MapView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Each view field below holds a view that this object gave a click listener, so unbind can
   * detach it later. All of these fields are null after unbind.
   */
  private View view2131296363;

  private View view2131296362;

  private View view2131296616;

  private View view2131296617;

  private View view2131296366;

  private View view2131296885;

  private View view2131296620;

  private View view2131296615;

  private View view2131296623;

  private View view2131296618;

  private View view2131296621;

  /**
   * Searches the window's decor view, so any view in the activity's window can be found. The
   * window's content must already be set, or the required lookups throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The quoted description strings only feed the
   * exception message thrown when a required view is missing or has the wrong type.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'mRemake'", TextView.class);
    target.mOrderGiveTimer = Utils.findRequiredViewAsType(source, R.id.tv_order_give_timer, "field 'mOrderGiveTimer'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
    target.mAddressForm = Utils.findRequiredViewAsType(source, R.id.tv_addr_form, "field 'mAddressForm'", TextView.class);
    target.mAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_addr_to, "field 'mAddressTo'", TextView.class);
    target.mAddTimer = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mAddTimer'", TextView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because this view is
    // needed twice: as the activity's typed field and as the untyped view that keeps the listener.
    view = Utils.findRequiredView(source, R.id.btn_map_take, "field 'mBtnMapTake' and method 'onOpenTakeMap'");
    target.mBtnMapTake = Utils.castView(view, R.id.btn_map_take, "field 'mBtnMapTake'", TextView.class);
    view2131296363 = view;
    // The debouncing listener ignores a click that arrives right after another handled click. This
    // keeps a quick double tap from calling the handler twice. The captured final target ties each
    // listener to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTakeMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_give, "field 'mBtnMapGive' and method 'onGiveTakeMap'");
    target.mBtnMapGive = Utils.castView(view, R.id.btn_map_give, "field 'mBtnMapGive'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiveTakeMap(p0);
      }
    });
    // Both call layouts, and ll_call_kf further down, all go to onCallClick. That handler must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_call_layout1, "field 'mCallLayout1' and method 'onCallClick'");
    target.mCallLayout1 = Utils.castView(view, R.id.ll_call_layout1, "field 'mCallLayout1'", LinearLayout.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_layout2, "field 'mCallLayout2' and method 'onCallClick'");
    target.mCallLayout2 = Utils.castView(view, R.id.ll_call_layout2, "field 'mCallLayout2'", LinearLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    // Plain lookups like this one attach no listener, so unbind only has to null the activity
    // field for them.
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mGoodsListView'", ListView.class);
    target.mOrderTimer = Utils.findRequiredViewAsType(source, R.id.tv_order_timer, "field 'mOrderTimer'", TextView.class);
    target.mAddTimerLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_timer_layout, "field 'mAddTimerLayout'", LinearLayout.class);
    target.mOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderId'", TextView.class);
    target.mAdvLayout = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'mAdvLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_opt, "field 'mOptBtn' and method 'onBtnOptClick'");
    target.mOptBtn = Utils.castView(view, R.id.btn_opt, "field 'mOptBtn'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOptClick(p0);
      }
    });
    // The map view is only stored here. Any lifecycle calls it needs must come from the activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mTuiKuanInfoView = Utils.findRequiredViewAsType(source, R.id.is_tuikuan, "field 'mTuiKuanInfoView'", TextView.class);
    target.mPhoneInfo = Utils.findRequiredViewAsType(source, R.id.phone_info, "field 'mPhoneInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.orderInfoGroup = Utils.findRequiredViewAsType(source, R.id.order_info_group, "field 'orderInfoGroup'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // This view gets a listener but is not stored on the activity. The field in this object is its
    // only kept reference, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "method 'onCopyOrder'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daohan, "method 'onDaoHang'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaoHang(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_kf, "method 'onCallClick'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move_order, "method 'moveOrderClick'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveOrderClick(p0);
      }
    });
    // Cancel and the other actions below are bound only for clicks. A layout missing any of these
    // ids makes the constructor throw before later bindings run.
    view = Utils.findRequiredView(source, R.id.ll_cancel_layout, "method 'onCancelClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_freed_order, "method 'freedOrderClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freedOrderClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second call. By then target is null and the view fields are already
    // cleared, so continuing would fail on a null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before touching any views, so the binding counts as cleared from here on.
    this.target = null;

    // From here the activity's view fields are null, so activity code that runs after unbind must
    // not read them without checking.
    target.mRemake = null;
    target.mOrderGiveTimer = null;
    target.mOrderMoney = null;
    target.mAddressForm = null;
    target.mAddressTo = null;
    target.mAddTimer = null;
    target.mBtnMapTake = null;
    target.mBtnMapGive = null;
    target.mCallLayout1 = null;
    target.mCallLayout2 = null;
    target.mGoodsListView = null;
    target.mOrderTimer = null;
    target.mAddTimerLayout = null;
    target.mOrderId = null;
    target.mAdvLayout = null;
    target.mOptBtn = null;
    target.mMapView = null;
    target.mTotalPrice = null;
    target.mTuiKuanInfoView = null;
    target.mPhoneInfo = null;
    target.tvStatus = null;
    target.orderInfoGroup = null;
    target.scrollView = null;

    // Removes each listener before dropping the reference. Otherwise a view that outlives the
    // activity would still hold a listener that captures it, and a late click would call a handler
    // on an unbound activity.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
