package cn.calvono.kuaisong.global;

import cn.calvono.kuaisong.data.bean.response.DeliveryBean;

/**
 * The logged-in rider, as myInfo last gave it (filled when the order hall loads).
 */
public class AppUser {

    /**
     * Built eagerly, so getInstance needs no lock.
     */
    private static final AppUser INSTANCE = new AppUser();

    private DeliveryBean.DataBean.DeliveryInfoBean mDeliveryBean;

    private AppUser() {
    }

    public static AppUser getInstance() {
        return INSTANCE;
    }

    /**
     * Null until the first successful myInfo response; callers must check.
     */
    public DeliveryBean.DataBean.DeliveryInfoBean getDeliveryBean() {
        return mDeliveryBean;
    }

    public void setDeliveryBean(DeliveryBean.DataBean.DeliveryInfoBean deliveryBean) {
        mDeliveryBean = deliveryBean;
    }
}
