/*
 * Binds the id, name and phone TextViews of a rider row into a RiderHolder, and unbind() nulls
 * them. One instance is made per inflated row.
 */
package cn.calvono.kuaisong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class RiderListAdapter$RiderHolder_ViewBinding implements Unbinder {
  private RiderListAdapter.RiderHolder target;

  /**
   * Every lookup is required, so a row layout missing any of these ids fails here.
   */
  public RiderListAdapter$RiderHolder_ViewBinding(RiderListAdapter.RiderHolder target,
      View source) {
    this.target = target;

    target.riderNumber = Utils.findRequiredViewAsType(source, R.id.rider_number, "field 'riderNumber'", TextView.class);
    target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
    target.riderPhone = Utils.findRequiredViewAsType(source, R.id.rider_phone, "field 'riderPhone'", TextView.class);
  }

  /**
   * The null check on target lets this run only once; a repeated call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    RiderListAdapter.RiderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riderNumber = null;
    target.riderName = null;
    target.riderPhone = null;
  }
}
