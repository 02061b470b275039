package cn.calvono.kuaisong.data.bean.response;

/**
 * The logged-in rider as myInfo (Euser/detail) gives it: {code, msg, data: {delivery_info: {id, name,
 * mobile, role, ...}}}; AppUser keeps the delivery_info.
 */
public class DeliveryBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Only id is mapped here; Gson ignores the other keys of delivery_info.
         */
        private DeliveryInfoBean delivery_info;

        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public static class DeliveryInfoBean {

            /**
             * Reads as 0 when the key is absent.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
