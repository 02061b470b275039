package cn.calvono.kuaisong.data.bean.response;

import java.util.List;

/**
 * One order from Eorder/order_detail: {code, msg, data: the order's list fields with the rider and
 * times, the shop's and the customer's position (lat/lng strings), total_price and
 * group_order_info: {group_goods_list: [{goods_name, goods_logo, buy_price, buy_num}]}}.
 */
public class OrderDetail {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int order_id;
        private int id;
        private int platform_code;
        private String origin_num;
        private String send_money;
        private String shop_name;
        private String shop_address;
        private String shop_phone;
        private String area_str;
        private String detail;
        private String name;
        private String phone;
        private String add_time;
        private String note;
        private int express_status;
        private String send_note;
        private CancelInfoBean cancel_info;
        private String jiedan_time;
        private String quhuo_time;
        private String songda_time;
        private String delivery_name;
        private String shop_lat;
        private String shop_lng;
        private String lat;
        private String lng;
        private String total_price;
        private GroupOrderInfoBean group_order_info;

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

        public static class CancelInfoBean {

            private long add_time;
            private int status;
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

        public static class GroupOrderInfoBean {

            private List<GroupGoodsListBean> group_goods_list;

            public List<GroupGoodsListBean> getGroup_goods_list() {
                return group_goods_list;
            }

            public static class GroupGoodsListBean {

                private String goods_name;
                private String goods_logo;
                private String buy_price;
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
