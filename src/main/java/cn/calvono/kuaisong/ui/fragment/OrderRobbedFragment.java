package cn.calvono.kuaisong.ui.fragment;

import cn.calvono.kuaisong.data.bean.response.OrderList;

/**
 * 新订单: the order list of one status (typeId 0 in the order hall, where it is created with
 * isAdmin false; DistributionManagerController uses it with isAdmin true).
 */
public class OrderRobbedFragment extends BaseOrderFragment {

    public OrderRobbedFragment(boolean isAdmin, int typeId) {
        super(isAdmin, typeId);
    }

    /**
     * Shows the count in this page's tab when it sits in a MainFragment; elsewhere nothing.
     */
    @Override
    public void showOrderNum(OrderList num) {
        // instanceof is false for a null parent, so the count is only passed on inside a
        // MainFragment.
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment) getParentFragment()).showOrderNum(this, num.getData().getTotal());
        }
    }
}
