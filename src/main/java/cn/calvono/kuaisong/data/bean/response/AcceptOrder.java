package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of the order actions (grab, pick-up, delivery, give-up, transfer, assign, cancel): code 1 is success, otherwise msg says why.
 */
public class AcceptOrder extends BaseResponseBean {
}
