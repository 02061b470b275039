/*
 * Butter Knife view binder for BindCardActivity. The constructor looks up each required view by id
 * under the source view and assigns it to the activity's package-visible fields, failing if a view
 * is missing or of the wrong type. unbind nulls those fields, and it may be called only once per
 * binder.
 */
package cn.calvono.kuaisong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
    this.target = target;

    target.inputCardOwner = Utils.findRequiredViewAsType(source, R.id.input_card_owner, "field 'inputCardOwner'", EditText.class);
    target.inputBank = Utils.findRequiredViewAsType(source, R.id.input_bank, "field 'inputBank'", LinearLayout.class);
    target.inputBankName = Utils.findRequiredViewAsType(source, R.id.input_bank_name, "field 'inputBankName'", TextView.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.input_card_number, "field 'inputCardNumber'", EditText.class);
    target.inputBankDeposit = Utils.findRequiredViewAsType(source, R.id.input_bank_deposit, "field 'inputBankDeposit'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  
  public void unbind() {
    BindCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binder holds no reference to the
    // activity afterwards.
    this.target = null;

    target.inputCardOwner = null;
    target.inputBank = null;
    target.inputBankName = null;
    target.inputCardNumber = null;
    target.inputBankDeposit = null;
    target.submit = null;
  }
}
