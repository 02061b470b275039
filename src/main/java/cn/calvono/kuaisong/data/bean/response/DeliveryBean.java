package cn.calvono.kuaisong.data.bean.response;

/**
 * The logged-in rider as myInfo (Euser/detail) gives it: {code, msg, data: {delivery_info: {id, name,
 * mobile, role, ...}}}; AppUser keeps the delivery_info.
 */
public class DeliveryBean {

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

        private DeliveryInfoBean delivery_info;

        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public static class DeliveryInfoBean {

            private int id;
            private String name;
            private String mobile;
            private int role;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getRole() {
                return role;
            }
        }
    }
}
