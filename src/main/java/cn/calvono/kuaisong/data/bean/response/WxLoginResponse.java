package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of the WeChat login user/login (the code WeChat gave exchanged for a token): {code, msg, data: {token}}.
 */
public class WxLoginResponse {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
