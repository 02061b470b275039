/*
 * Attaches each widget field of an order-list row holder to the view with the matching resource id
 * inside one inflated row, and later detaches them. The constructor fills all twenty-six fields
 * from the given source view, checking each view's type as it goes. unbind reverses this by
 * nulling the same fields. The binding keeps a reference to its holder until unbind runs, and
 * unbind may succeed only once per binding.
 */
package cn.calvono.kuaisong.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class AdminOrderRobbedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private AdminOrderRobbedAdapter.ViewHolder target;

  /**
   * Each lookup searches source's view tree by id and casts the result to the requested class. A
   * missing id or a view of another type makes it throw, and the quoted field name is what that
   * error reports.
   */
  public AdminOrderRobbedAdapter$ViewHolder_ViewBinding(AdminOrderRobbedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mMoneyView'", TextView.class);
    target.mAddressForm = Utils.findRequiredViewAsType(source, R.id.tv_addr_form, "field 'mAddressForm'", TextView.class);
    target.mAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_addr_to, "field 'mAddressTo'", TextView.class);
    target.mAddTimer = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'mAddTimer'", TextView.class);
    target.mRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'mRemake'", TextView.class);
    // Button lookups follow, so the layout must declare these ids as Button or a subclass, or
    // binding fails when the row is created.
    target.mRobbedBtn = Utils.findRequiredViewAsType(source, R.id.btn_robbed, "field 'mRobbedBtn'", Button.class);
    target.mCallConsignee = Utils.findRequiredViewAsType(source, R.id.btn_call_consignee, "field 'mCallConsignee'", Button.class);
    target.mCallBusiness = Utils.findRequiredViewAsType(source, R.id.btn_call_business, "field 'mCallBusiness'", Button.class);
    target.mFinishTake = Utils.findRequiredViewAsType(source, R.id.tbn_finish_take, "field 'mFinishTake'", Button.class);
    target.mFinishGive = Utils.findRequiredViewAsType(source, R.id.tbn_finish_give, "field 'mFinishGive'", Button.class);
    // The adapter's getView toggles these three type layouts and the two progress labels below per
    // list mode.
    target.mLayoutType1 = Utils.findRequiredViewAsType(source, R.id.ll_type_1, "field 'mLayoutType1'", LinearLayout.class);
    target.mLayoutType2 = Utils.findRequiredViewAsType(source, R.id.ll_type_2, "field 'mLayoutType2'", LinearLayout.class);
    target.mLayoutType3 = Utils.findRequiredViewAsType(source, R.id.ll_type_3, "field 'mLayoutType3'", LinearLayout.class);
    target.mProgressGive = Utils.findRequiredViewAsType(source, R.id.tv_progress_give, "field 'mProgressGive'", TextView.class);
    target.mProgressTake = Utils.findRequiredViewAsType(source, R.id.tv_progress_take, "field 'mProgressTake'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mAdminLayout = Utils.findRequiredViewAsType(source, R.id.ll_admin_layout, "field 'mAdminLayout'", LinearLayout.class);
    target.mAdminQiShou = Utils.findRequiredViewAsType(source, R.id.tv_admin_qishou, "field 'mAdminQiShou'", TextView.class);
    target.mJieDanTime = Utils.findRequiredViewAsType(source, R.id.tv_admin_jiedan_time, "field 'mJieDanTime'", TextView.class);
    target.mQuHuoTime = Utils.findRequiredViewAsType(source, R.id.tv_admin_quhuo_time, "field 'mQuHuoTime'", TextView.class);
    target.mSongDaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'mSongDaTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mTimer1 = Utils.findRequiredViewAsType(source, R.id.tv_timer1, "field 'mTimer1'", TextView.class);
    target.mTimer2 = Utils.findRequiredViewAsType(source, R.id.tv_timer2, "field 'mTimer2'", TextView.class);
    target.mTimerType = Utils.findRequiredViewAsType(source, R.id.tv_timer_type, "field 'mTimerType'", TextView.class);
    target.mTuikuanTextView = Utils.findRequiredViewAsType(source, R.id.is_tuikuan, "field 'mTuikuanTextView'", TextView.class);
  }

  /**
   * Drops the holder's widget references, so the holder no longer keeps the row's views reachable
   * through these fields.
   */
  @Override
  public void unbind() {
    AdminOrderRobbedAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.mMoneyView = null;
    target.mAddressForm = null;
    target.mAddressTo = null;
    target.mAddTimer = null;
    target.mRemake = null;
    target.mRobbedBtn = null;
    target.mCallConsignee = null;
    target.mCallBusiness = null;
    target.mFinishTake = null;
    target.mFinishGive = null;
    target.mLayoutType1 = null;
    target.mLayoutType2 = null;
    target.mLayoutType3 = null;
    target.mProgressGive = null;
    target.mProgressTake = null;
    target.mContent = null;
    target.mAdminLayout = null;
    target.mAdminQiShou = null;
    target.mJieDanTime = null;
    target.mQuHuoTime = null;
    target.mSongDaTime = null;
    target.mStatus = null;
    target.mTimer1 = null;
    target.mTimer2 = null;
    target.mTimerType = null;
    target.mTuikuanTextView = null;
  }
}
