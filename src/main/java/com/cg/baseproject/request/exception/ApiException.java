package com.cg.baseproject.request.exception;

/**
 * A failure as ExceptionEngine maps it: the cause, a code (1000-1005 local, or the server's own)
 * and a message for the user.
 */
public class ApiException extends Exception {

    private int code;
    /**
     * Separate from Throwable's message: getMessage gives null until setMessage, not the cause's
     * text.
     */
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
