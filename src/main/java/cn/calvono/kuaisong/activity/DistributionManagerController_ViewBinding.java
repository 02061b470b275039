/*
 * Butter Knife view binder for DistributionManagerController. It finds the tab layout and view
 * pager by id, assigns them to the activity's fields, and clears them again in unbind.
 */
package cn.calvono.kuaisong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

import com.flyco.tablayout.SlidingTabLayout;

public class DistributionManagerController_ViewBinding implements Unbinder {
  private DistributionManagerController target;

  @UiThread
  public DistributionManagerController_ViewBinding(DistributionManagerController target) {
    // Binds against the activity's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionManagerController_ViewBinding(DistributionManagerController target,
      View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  
  public void unbind() {
    DistributionManagerController target = this.target;
    // Only the first unbind succeeds; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
