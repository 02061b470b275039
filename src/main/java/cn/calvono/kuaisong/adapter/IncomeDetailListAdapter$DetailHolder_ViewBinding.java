/*
 * Binds the description, date and amount TextViews of an income-detail row into a DetailHolder,
 * and unbind() nulls them again. The list adapter creates one holder per inflated row.
 */
package cn.calvono.kuaisong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class IncomeDetailListAdapter$DetailHolder_ViewBinding implements Unbinder {
  private IncomeDetailListAdapter.DetailHolder target;

  /**
   * The source is a freshly inflated row; any missing id makes the required lookup throw.
   */
  public IncomeDetailListAdapter$DetailHolder_ViewBinding(IncomeDetailListAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.incomeDescribe = Utils.findRequiredViewAsType(source, R.id.income_describe, "field 'incomeDescribe'", TextView.class);
    target.incomeDate = Utils.findRequiredViewAsType(source, R.id.income_date, "field 'incomeDate'", TextView.class);
    target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.income_money, "field 'incomeMoney'", TextView.class);
  }

  /**
   * The first call clears the fields; any later call throws, because the target is already null.
   */
  @Override
  public void unbind() {
    IncomeDetailListAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeDescribe = null;
    target.incomeDate = null;
    target.incomeMoney = null;
  }
}
