package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of Eversion/check_update: {code, msg}.
 */
public class AppUpdate {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
