/*
 * Holds one order's detail. Its DataBean extends the admin list row, so every field of OrderList's
 * and AdminOrder's rows is read from the same data object. Only the positions, the total price and
 * the goods list are added here.
 */
package cn.calvono.kuaisong.data.bean.response;

import java.util.List;

/**
 * One order from Eorder/order_detail: {code, msg, data: the order's list fields with the rider and
 * times, the shop's and the customer's position (lat/lng strings), total_price and
 * group_order_info: {group_goods_list: [{goods_name, goods_logo, buy_price, buy_num}]}}.
 */
public class OrderDetail extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Because of this inheritance, code written for an order list row also accepts an order
     * detail.
     */
    public static class DataBean extends AdminOrder.DataBean.OrderListBean {

        /**
         * Positions are strings; parse them before building map points, and expect null when the
         * server leaves them out.
         */
        private String shop_lat;
        private String shop_lng;
        private String lat;
        private String lng;
        /**
         * Amounts stay strings as sent, for example "12.50"; convert them before any arithmetic.
         */
        private String total_price;
        private GroupOrderInfoBean group_order_info;

        public String getShop_lat() {
            return shop_lat;
        }

        public String getShop_lng() {
            return shop_lng;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getTotal_price() {
            return total_price;
        }

        public GroupOrderInfoBean getGroup_order_info() {
            return group_order_info;
        }

        public static class GroupOrderInfoBean {

            private List<GroupGoodsListBean> group_goods_list;

            public List<GroupGoodsListBean> getGroup_goods_list() {
                return group_goods_list;
            }

            public static class GroupGoodsListBean {

                private String goods_name;
                private String goods_logo;
                private String buy_price;
                /**
                 * The count is an int, while the price next to it is a string.
                 */
                private int buy_num;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_logo() {
                    return goods_logo;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public int getBuy_num() {
                    return buy_num;
                }
            }
        }
    }
}
