package cn.calvono.kuaisong.data.bean.response;

/**
 * Plain answer {code, msg}, e.g. of Euser/logout; the other answers of the platform add their data to it.
 */
public class BaseResponseBean {

    /**
     * Gson fills these by field name, so code and msg must match the JSON keys. Subclasses add
     * their own data next to them.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
