/*
 * ButterKnife binding that assigns MainActivity's bottom navigation bar from R.id.navigation_bar,
 * using the window's decor view when no source view is given; unbind clears the field and throws
 * if called twice.
 */
package cn.calvono.kuaisong.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class MainActivity_ViewBinding implements Unbinder {
   private MainActivity target;

   public MainActivity_ViewBinding(MainActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public MainActivity_ViewBinding(MainActivity target, View source) {
      this.target = target;

      target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", BottomNavigationView.class);
   }

   @Override
   public void unbind() {
      MainActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.navigationBar = null;
   }
}
