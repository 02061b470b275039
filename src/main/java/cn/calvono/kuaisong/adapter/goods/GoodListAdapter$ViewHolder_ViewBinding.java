/*
 * Binds the four views of a goods row to a GoodListAdapter.ViewHolder and later clears them. The
 * constructor finds each view by id in the row and casts it to its field's type, and unbind sets
 * the same fields back to null.
 */
package cn.calvono.kuaisong.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvono.kuaisong.R;

public class GoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodListAdapter.ViewHolder target;

  public GoodListAdapter$ViewHolder_ViewBinding(GoodListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks that id or the view
    // has another type.
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mGoodName'", TextView.class);
    target.mGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mGoodNum'", TextView.class);
    target.mGoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mGoodMoney'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call finds null and throws.
    this.target = null;

    target.mGoodName = null;
    target.mGoodNum = null;
    target.mGoodMoney = null;
    target.mImageView = null;
  }
}
