/*
 * Integer constants for categories of API error, read directly as fields of the interface; the
 * values run from 1 to 4 and then jump to 10 and 11.
 */
package com.cg.baseproject.request.exception;

public interface ApiErrorCode {

    /**
     * 客户端认证错误
     */
    int ERROR_CLIENT_AUTHORIZED=1;

    /**
     * 用户认证错误
     */
    int ERROR_USER_AUTHORIZED=2;

    /**
     * 请求参数错误
     */
    int ERROR_REQUEST_PARAM=3;

    /**
     * 参数校验异常
     */
    int ERROR_PARAM_CHECK=4;

    /**
     * 其他错误
     */
    int ERROR_OTHER=10;

    /**
     * 无网络异常，主动抛出的异常
     */
    int ERROR_NO_INTERNET = 11;
}
