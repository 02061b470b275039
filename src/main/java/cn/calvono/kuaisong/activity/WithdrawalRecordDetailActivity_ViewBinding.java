/*
 * Binds the withdrawal detail screen's views into the activity's fields and clears them again. The
 * constructor looks up each view by id and stores it on the activity, and unbind() nulls those
 * same fields. The views appear to form a three-step timeline (top, center and bottom), each step
 * with its own text, point and line or icon views. An instance binds one activity; calling
 * unbind() a second time throws.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

/**
 * Holds the activity only between construction and unbind(); a null target is what marks the
 * bindings as already cleared.
 */
public class WithdrawalRecordDetailActivity_ViewBinding implements Unbinder {
  private WithdrawalRecordDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups below fail.
   */
  public WithdrawalRecordDetailActivity_ViewBinding(WithdrawalRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalRecordDetailActivity_ViewBinding(WithdrawalRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.recordBank = Utils.findRequiredViewAsType(source, R.id.record_bank, "field 'recordBank'", TextView.class);
    target.recordMoney = Utils.findRequiredViewAsType(source, R.id.record_money, "field 'recordMoney'", TextView.class);
    target.topTime = Utils.findRequiredViewAsType(source, R.id.top_time, "field 'topTime'", TextView.class);
    // Points and lines are bound as plain View with no cast, since only generic View behavior is
    // needed on them.
    target.topPoint = Utils.findRequiredView(source, R.id.top_point, "field 'topPoint'");
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.centerInfo = Utils.findRequiredViewAsType(source, R.id.center_info, "field 'centerInfo'", TextView.class);
    target.centerTopLine = Utils.findRequiredView(source, R.id.center_top_line, "field 'centerTopLine'");
    target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.centerBottomLine = Utils.findRequiredView(source, R.id.center_bottom_line, "field 'centerBottomLine'");
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerIcon'", ImageView.class);
    target.bottomInfo = Utils.findRequiredViewAsType(source, R.id.bottom_info, "field 'bottomInfo'", TextView.class);
    target.bottomTime = Utils.findRequiredViewAsType(source, R.id.bottom_time, "field 'bottomTime'", TextView.class);
    target.bottomPoint = Utils.findRequiredView(source, R.id.bottom_point, "field 'bottomPoint'");
    target.bottomIcon = Utils.findRequiredViewAsType(source, R.id.bottom_icon, "field 'bottomIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() finds null and throws instead
    // of clearing twice.
    this.target = null;

    target.recordBank = null;
    target.recordMoney = null;
    target.topTime = null;
    target.topPoint = null;
    target.topLine = null;
    target.centerInfo = null;
    target.centerTopLine = null;
    target.centerPoint = null;
    target.centerBottomLine = null;
    target.centerIcon = null;
    target.bottomInfo = null;
    target.bottomTime = null;
    target.bottomPoint = null;
    target.bottomIcon = null;
  }
}
