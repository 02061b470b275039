/*
 * Connects WithdrawalActivity to its layout views and click handlers. The constructor finds each
 * required view by id, casts it into the activity's fields, and attaches debounced listeners to
 * three buttons that call onCashAll, onChangeCard and onCashSubmit. unbind reverses this, and it
 * works only once per binding.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * The bound view references are kept so that unbind can detach their listeners.
   */
  private View view2131296385;

  private View view2131296398;

  private View view2131296387;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // With no source view given, the activity window's decor view is the root used for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if an id is missing or the
    // view has the wrong type, so a layout change surfaces here and not later as a null field.
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.inputCashMoney = Utils.findRequiredViewAsType(source, R.id.cash_money, "field 'inputCashMoney'", EditText.class);
    target.canCashMoneyText = Utils.findRequiredViewAsType(source, R.id.can_cash_money, "field 'canCashMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_all, "method 'onCashAll'");
    view2131296385 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on submit does not
    // start two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_card, "method 'onChangeCard'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_submit, "method 'onCashSubmit'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankIcon = null;
    target.bankName = null;
    target.cardNumber = null;
    target.inputCashMoney = null;
    target.canCashMoneyText = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous click
    // handlers.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
