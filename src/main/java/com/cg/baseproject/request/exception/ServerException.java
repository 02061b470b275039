package com.cg.baseproject.request.exception;

/**
 * An error answer of the server: its code and msg. ExceptionEngine keeps both in the ApiException.
 */
public class ServerException extends RuntimeException {

    private int code;
    private String msg;

    /**
     * Unchecked, so it can be thrown where no checked exception is declared.
     */
    public ServerException(int code, String msg) {
        // getMessage gives the server's msg too.
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
