/*
 * Carries the session token of a login reply; data is null when the reply has no data object.
 */
package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of Edelivery/login: {code, msg, data: {token}}.
 */
public class LoginBean extends BaseResponseBean {

    private DataBean data;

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
