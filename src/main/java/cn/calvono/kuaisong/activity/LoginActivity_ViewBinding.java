/*
 * ButterKnife binding for LoginActivity: it assigns the phone and password EditText fields and
 * wires the register, WeChat login and login buttons to the activity's handlers. The three clicked
 * views are kept in fields only so that unbind can remove their listeners. After unbind, the
 * activity's fields are cleared and any further unbind call throws.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   private View registerView;

   private View weixinLoginView;

   private View loginView;

   public LoginActivity_ViewBinding(LoginActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public LoginActivity_ViewBinding(final LoginActivity target, View source) {
      this.target = target;

      target.mUserEdit = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'mUserEdit'", EditText.class);
      target.mPassEdit = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mPassEdit'", EditText.class);
      View view;
      view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegister'");
      registerView = view;
      // DebouncingOnClickListener ignores a second click that arrives before the main thread has
      // handled the first, which guards against near-simultaneous taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onRegister();
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_login_weixin, "method 'onWeiXinLoginClick'");
      weixinLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onWeiXinLoginClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onLoginClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      LoginActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mUserEdit = null;
      target.mPassEdit = null;

      // Removing the listeners keeps the views from holding the anonymous listeners, which
      // reference the activity through target.
      registerView.setOnClickListener(null);
      registerView = null;
      weixinLoginView.setOnClickListener(null);
      weixinLoginView = null;
      loginView.setOnClickListener(null);
      loginView = null;
   }
}
