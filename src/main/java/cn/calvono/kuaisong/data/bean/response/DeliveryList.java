/*
 * Holds one page of the rider list. The two page numbers sit beside the riders of that page, and
 * each rider carries an id, a name, a phone number and a position.
 */
package cn.calvono.kuaisong.data.bean.response;

import java.util.List;

/**
 * One page of riders from Edelivery/delivery_list: {code, msg, data: {delivery_list: {current_page,
 * last_page, data: [{id, name, mobile, lat, lng}]}}}.
 */
public class DeliveryList extends BaseResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DeliveryListBean delivery_list;

        public DeliveryListBean getDelivery_list() {
            return delivery_list;
        }

        public static class DeliveryListBean {

            /**
             * Both stay 0 when their key is missing, since Gson leaves unset int fields at their
             * default.
             */
            private int current_page;
            private int last_page;
            /**
             * Holds the riders of this page only.
             */
            private List<DataBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                private String name;
                private String mobile;
                /**
                 * Coordinates arrive as strings and must be parsed to numbers before use as a map
                 * position; they are null when absent.
                 */
                private String lat;
                private String lng;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }
        }
    }
}
