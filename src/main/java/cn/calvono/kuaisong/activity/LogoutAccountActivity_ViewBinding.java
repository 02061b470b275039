/*
 * ButterKnife binding for LogoutAccountActivity that routes taps on the regional layout to
 * onRegionalSetting, and keeps that view only so unbind can detach its listener.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
   private LogoutAccountActivity target;

   private View regionalView;

   public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public LogoutAccountActivity_ViewBinding(final LogoutAccountActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.layout_regional, "method 'onRegionalSetting'");
      regionalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onRegionalSetting();
         }
      });
   }

   @Override
   public void unbind() {
      // Clearing target turns a second unbind into an IllegalStateException; this activity has no
      // bound fields, so only the listener needs removing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target = null;


      regionalView.setOnClickListener(null);
      regionalView = null;
   }
}
