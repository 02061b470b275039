package cn.calvono.kuaisong.data.bean;

/**
 * Common answer of the platform: {"code", "msg", "data"}; code 1 is success, a negative code an
 * error whose reason is in msg.
 */
public class ResponseResult<T> {

    private int code;
    /**
     * Gson maps fields by name, so this must stay msg to match the key; it is read through
     * getMessage.
     */
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
