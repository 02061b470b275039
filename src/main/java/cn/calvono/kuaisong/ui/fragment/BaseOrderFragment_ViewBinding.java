/*
 * Fills the list view, refresh layout and empty-data view of a BaseOrderFragment from its inflated
 * layout, and nulls them again on unbind; no listeners are attached here.
 */
package cn.calvono.kuaisong.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.widget.BaseListView;

public class BaseOrderFragment_ViewBinding implements Unbinder {
  private BaseOrderFragment target;

  public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error naming the field, for example
    // 'mOrderListView'.
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.lv_order_list, "field 'mOrderListView'", BaseListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyDataView = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'mEmptyDataView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseOrderFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyDataView = null;
  }
}
