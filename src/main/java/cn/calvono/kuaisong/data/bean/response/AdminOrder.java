package cn.calvono.kuaisong.data.bean.response;

import java.util.List;

/**
 * One page of all orders of one status from Eorder/admin_order_list, same shape as OrderList plus
 * the rider (delivery_name) and the accept, pick-up and delivery times (seconds, "0" when not yet).
 */
public class AdminOrder extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * Gson fills inherited fields too, so this row carries every OrderList order field plus
         * the four below. OrderDetail extends it in turn.
         */
        public static class OrderListBean extends OrderList.DataBean.OrderListBean {

            /**
             * Kept as strings, as the JSON sends them, and parsed before any arithmetic. The field
             * names are the JSON keys and cannot be renamed.
             */
            private String jiedan_time;
            private String quhuo_time;
            private String songda_time;
            private String delivery_name;

            public String getJiedan_time() {
                return jiedan_time;
            }

            public String getQuhuo_time() {
                return quhuo_time;
            }

            public String getSongda_time() {
                return songda_time;
            }

            public String getDelivery_name() {
                return delivery_name;
            }
        }
    }
}
