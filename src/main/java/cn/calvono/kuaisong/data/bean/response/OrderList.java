/*
 * Holds one page of a rider's orders. OrderListBean is also the base of AdminOrder's row and,
 * through it, of OrderDetail's data, so adding or renaming a field here changes all three answers.
 * Money, times and notes arrive as strings, while ids, the platform code and the status are ints.
 */
package cn.calvono.kuaisong.data.bean.response;

import java.util.List;

/**
 * One page of the rider's orders of one status from Eorder/order_list: {code, msg, data: {total (the
 * number of orders in that status for this rider), order_list: [order]}}; times are seconds; cancel_info is
 * the refund request or null.
 */
public class OrderList extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        /**
         * Holds the current page only; null when the reply has no order_list key.
         */
        private List<OrderListBean> order_list;

        public int getTotal() {
            return total;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {

            /**
             * Two separate integer keys; each is 0 when its key is missing.
             */
            private int order_id;
            private int id;
            private int platform_code;
            private String origin_num;
            /**
             * The fee is a string exactly as sent; parse it before any sum.
             */
            private String send_money;
            private String shop_name;
            private String shop_address;
            private String shop_phone;
            private String area_str;
            private String detail;
            private String name;
            private String phone;
            /**
             * A seconds value sent as a string, unlike cancel_info's add_time, which is a long;
             * parse it before formatting.
             */
            private String add_time;
            private String note;
            /**
             * The status is an int; its values are set by the server and are not named in this
             * class.
             */
            private int express_status;
            private String send_note;
            /**
             * Check for null before calling getStatus or getNote on it.
             */
            private CancelInfoBean cancel_info;

            public int getOrder_id() {
                return order_id;
            }

            public int getId() {
                return id;
            }

            public int getPlatform_code() {
                return platform_code;
            }

            public String getOrigin_num() {
                return origin_num;
            }

            public String getSend_money() {
                return send_money;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public String getShop_phone() {
                return shop_phone;
            }

            public String getArea_str() {
                return area_str;
            }

            public String getDetail() {
                return detail;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getNote() {
                return note;
            }

            public int getExpress_status() {
                return express_status;
            }

            public String getSend_note() {
                return send_note;
            }

            public CancelInfoBean getCancel_info() {
                return cancel_info;
            }

            /**
             * Holds the time as a long of seconds, with status and applicant_role as ints whose
             * meanings the server sets.
             */
            public static class CancelInfoBean {

                private long add_time;
                private int status;
                /**
                 * Says which role filed the request, as an int code.
                 */
                private int applicant_role;
                private String note;

                public long getAdd_time() {
                    return add_time;
                }

                public int getStatus() {
                    return status;
                }

                public int getApplicant_role() {
                    return applicant_role;
                }

                public String getNote() {
                    return note;
                }
            }
        }
    }
}
