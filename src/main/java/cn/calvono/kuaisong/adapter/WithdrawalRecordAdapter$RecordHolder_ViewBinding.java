/*
 * Binds the money, type, describe and time TextViews of a withdrawal-record row into a
 * RecordHolder, and unbind() nulls them again. One instance is made per row the list adapter
 * inflates.
 */
package cn.calvono.kuaisong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class WithdrawalRecordAdapter$RecordHolder_ViewBinding implements Unbinder {
  private WithdrawalRecordAdapter.RecordHolder target;

  /**
   * Each lookup is required and typed, so the row layout must provide all four ids as TextViews.
   */
  public WithdrawalRecordAdapter$RecordHolder_ViewBinding(WithdrawalRecordAdapter.RecordHolder target,
      View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  /**
   * Guarded by the target field: the first call clears all four fields, and any later call throws.
   */
  @Override
  public void unbind() {
    WithdrawalRecordAdapter.RecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.type = null;
    target.describe = null;
    target.time = null;
  }
}
