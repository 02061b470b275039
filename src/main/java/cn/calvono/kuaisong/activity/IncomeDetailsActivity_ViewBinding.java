/*
 * ButterKnife view binding for IncomeDetailsActivity: the constructors look up the date list,
 * detail list, refresh layout and empty-state text by id and assign them to the activity's fields,
 * and unbind clears those fields again. Create it after the activity's layout is set, and call
 * unbind once.
 */
package cn.calvono.kuaisong.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.widget.BaseListView;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
   private IncomeDetailsActivity target;

   public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
      this.target = target;
      target.incomeDateList = Utils.findRequiredViewAsType(source, R.id.income_date_list, "field 'incomeDateList'", RecyclerView.class);
      target.incomeDetailList = Utils.findRequiredViewAsType(source, R.id.income_detail_list, "field 'incomeDetailList'", BaseListView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
      target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'emptyView'", TextView.class);
   }

   @Override
   public void unbind() {
      IncomeDetailsActivity target = this.target;
      // Nulling target first makes a second unbind throw instead of running twice; the constructor
      // throws as well when a view is missing or has the wrong type, since every lookup is a
      // required one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.incomeDateList = null;
      target.incomeDetailList = null;
      target.refreshLayout = null;
      target.emptyView = null;
   }
}
