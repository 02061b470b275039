/*
 * Wires RegisterActivity's views. It assigns the province text view to mProvince and routes clicks
 * on that view, on both image views and on the register button to the activity's handlers. It
 * keeps each view so unbind can detach its listener.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mProvinceView;

  private View carAView;

  private View carBView;

  private View registerView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception naming this field
    // and method.
    view = Utils.findRequiredView(source, R.id.tv_show_province, "field 'mProvince' and method 'onShowProvince'");
    target.mProvince = Utils.castView(view, R.id.tv_show_province, "field 'mProvince'", TextView.class);
    mProvinceView = view;
    // Clicks are debounced, so rapid repeat taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowProvince(p0);
      }
    });
    // Both image views share onCarImageSelect, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.car_a, "method 'onCarImageSelect'");
    carAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarImageSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_b, "method 'onCarImageSelect'");
    carBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarImageSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's field and each listener, so the views no longer call into the activity.
    target.mProvince = null;

    mProvinceView.setOnClickListener(null);
    mProvinceView = null;
    carAView.setOnClickListener(null);
    carAView = null;
    carBView.setOnClickListener(null);
    carBView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
