package cn.calvono.kuaisong.ui.fragment;

import cn.calvono.kuaisong.data.bean.response.OrderList;

/**
 * 已完成: the order list of one status (typeId 3 in my orders, where it is created with
 * isAdmin false; DistributionManagerController uses it with isAdmin true).
 */
public class OrderCompletehFragment extends BaseOrderFragment {

    public OrderCompletehFragment(boolean isAdmin, int typeId) {
        super(isAdmin, typeId);
    }

    /**
     * Shows the count in this page's tab when it sits in a MainFragment; elsewhere nothing.
     */
    @Override
    public void showOrderNum(OrderList num) {
        // Hosted anywhere but a MainFragment, including a null parent, the count is dropped.
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment) getParentFragment()).showOrderNum(this, num.getData().getTotal());
        }
    }
}
