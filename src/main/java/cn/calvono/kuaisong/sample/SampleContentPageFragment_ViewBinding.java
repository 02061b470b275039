/*
 * Binds the single TextView of a SampleContentPageFragment to its field and routes its debounced
 * clicks to the fragment's no-argument onViewClicked; unbind reverses both and may run only once.
 */
package cn.calvono.kuaisong.sample;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class SampleContentPageFragment_ViewBinding implements Unbinder {
  private SampleContentPageFragment target;

  private View tvFragmentSampleViewRef;

  /**
   * Only a source-view constructor exists, so the caller supplies the fragment's inflated view as
   * the search root.
   */
  public SampleContentPageFragment_ViewBinding(final SampleContentPageFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvFragmentSample, "field 'mTvFragmentSample' and method 'onViewClicked'");
    target.mTvFragmentSample = Utils.castView(view, R.id.tvFragmentSample, "field 'mTvFragmentSample'", TextView.class);
    tvFragmentSampleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SampleContentPageFragment target = this.target;
    // A cleared target marks this binding as already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFragmentSample = null;

    tvFragmentSampleViewRef.setOnClickListener(null);
    tvFragmentSampleViewRef = null;
  }
}
