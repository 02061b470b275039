package cn.calvono.kuaisong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.widget.BaseListView;

import com.amap.api.maps.MapView;

/**
 * Binds the rider map, the rider list and the page controls of the rider management screen, and
 * routes the previous and next page clicks to their handlers.
 */
public class RiderManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private RiderManagerActivity target;

  /**
   * Holds the next-page view so unbind can remove its click listener.
   */
  private View view2131296734;

  /**
   * Holds the previous-page view so unbind can remove its click listener.
   */
  private View view2131296713;

  /**
   * Searches the whole window through its decor view, so the layout must be set before this runs.
   */
  public RiderManagerActivity_ViewBinding(RiderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, naming the field or
   * method in the message.
   */
  public RiderManagerActivity_ViewBinding(final RiderManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.riderListView = Utils.findRequiredViewAsType(source, R.id.rider_list, "field 'riderListView'", BaseListView.class);
    target.pageInfo = Utils.findRequiredViewAsType(source, R.id.page_info, "field 'pageInfo'", TextView.class);
    // next_page is both a field and a click target, so it is found once and then cast. The message
    // names both uses for the error.
    view = Utils.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'onNextPage'");
    target.nextPage = Utils.castView(view, R.id.next_page, "field 'nextPage'", TextView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextPage();
      }
    });
    // previous_page is only a click target and is not kept in a field on the activity.
    view = Utils.findRequiredView(source, R.id.previous_page, "method 'onPreviousPage'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousPage();
      }
    });
  }

  @Override
  public void unbind() {
    RiderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above.
    this.target = null;

    target.mapView = null;
    target.riderListView = null;
    target.pageInfo = null;
    target.nextPage = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // handlers.
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
