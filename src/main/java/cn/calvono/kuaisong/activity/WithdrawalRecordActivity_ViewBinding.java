/*
 * Connects WithdrawalRecordActivity to its refresh layout, record list and empty-state text. The
 * constructor looks each required view up by id and casts it into the activity's field, and unbind
 * clears those fields again, only once.
 */
package cn.calvono.kuaisong.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;
import cn.calvono.kuaisong.ui.widget.BaseListView;

public class WithdrawalRecordActivity_ViewBinding implements Unbinder {
  private WithdrawalRecordActivity target;

  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target) {
    // The activity window's decor view is the root used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalRecordActivity_ViewBinding(WithdrawalRecordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field description.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.withdrawalRecordList = Utils.findRequiredViewAsType(source, R.id.withdrawal_record_list, "field 'withdrawalRecordList'", BaseListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalRecordActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.withdrawalRecordList = null;
    target.emptyView = null;
  }
}
