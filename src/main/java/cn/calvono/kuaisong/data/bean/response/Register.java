package cn.calvono.kuaisong.data.bean.response;

/**
 * Answer of Edelivery/register: msg is "success" when the rider was created.
 */
public class Register {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
