/*
 * Binds the three TextViews of an income-date row (date, order count and selection marker) into an
 * IncomeDateHolder. Each holder gets its own instance, and unbind() nulls the same three fields.
 * The selection marker is a TextView, although the adapter only sets its background.
 */
package cn.calvono.kuaisong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class IncomeDateListAdapter$IncomeDateHolder_ViewBinding implements Unbinder {
  private IncomeDateListAdapter.IncomeDateHolder target;

  /**
   * All three lookups are required, so the row layout must contain each id as a TextView.
   */
  public IncomeDateListAdapter$IncomeDateHolder_ViewBinding(
      IncomeDateListAdapter.IncomeDateHolder target, View source) {
    this.target = target;

    target.incomeDate = Utils.findRequiredViewAsType(source, R.id.income_date, "field 'incomeDate'", TextView.class);
    target.incomeCount = Utils.findRequiredViewAsType(source, R.id.income_count, "field 'incomeCount'", TextView.class);
    target.selectPoint = Utils.findRequiredViewAsType(source, R.id.select_point, "field 'selectPoint'", TextView.class);
  }

  /**
   * Can succeed only once; after that the cleared target makes it throw.
   */
  @Override
  public void unbind() {
    IncomeDateListAdapter.IncomeDateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeDate = null;
    target.incomeCount = null;
    target.selectPoint = null;
  }
}
