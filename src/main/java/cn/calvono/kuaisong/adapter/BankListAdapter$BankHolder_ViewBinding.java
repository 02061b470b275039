/*
 * Binds the bank row's logo ImageView and name TextView into a BankHolder, and unbind() releases
 * them. It runs once per holder when the holder is created.
 */
package cn.calvono.kuaisong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class BankListAdapter$BankHolder_ViewBinding implements Unbinder {
  private BankListAdapter.BankHolder target;

  /**
   * The source is the inflated row view; both ids must exist in that row layout or the lookup
   * throws.
   */
  public BankListAdapter$BankHolder_ViewBinding(BankListAdapter.BankHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.list_item_avatar, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.list_item_name, "field 'name'", TextView.class);
  }

  /**
   * One-shot: the first call nulls the fields, and any later call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BankListAdapter.BankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
