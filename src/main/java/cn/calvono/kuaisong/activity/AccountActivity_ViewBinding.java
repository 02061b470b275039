/*
 * Wires AccountActivity's views by id into its fields and sends clicks on the withdraw view to
 * onWithdraw; unbind clears them again. The findRequired calls throw at bind time if an id is
 * absent from the layout.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

/**
 * Binds the account screen's three text views and routes the withdraw button to onWithdraw.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View withdrawView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.account_balance_value, "field 'balanceText'", TextView.class);
    target.todayIncomeText = Utils.findRequiredViewAsType(source, R.id.account_today_income, "field 'todayIncomeText'", TextView.class);
    target.bankCardText = Utils.findRequiredViewAsType(source, R.id.account_bank_card, "field 'bankCardText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_withdraw, "method 'onWithdraw'");
    withdrawView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap does not open the withdrawal screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceText = null;
    target.todayIncomeText = null;
    target.bankCardText = null;

    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
