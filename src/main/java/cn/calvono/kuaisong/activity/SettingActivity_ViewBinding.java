/*
 * Finds the region text and the region row in the activity's view tree. It stores the text in the
 * activity and forwards row taps to onRegionClick. unbind releases both and throws if it is called
 * twice.
 */
package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

/**
 * Binds the region text and routes a tap on the region row to onRegionClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind can detach the click listener; the row itself is not stored in the
   * activity.
   */
  private View regionView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.regionText = Utils.findRequiredViewAsType(source, R.id.setting_region_text, "field 'regionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_region, "method 'onRegionClick'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws; after the first one the region row has no
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regionText = null;

    regionView.setOnClickListener(null);
    regionView = null;
  }
}
