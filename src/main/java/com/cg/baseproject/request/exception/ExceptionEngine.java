/*
 * Converts any Throwable from a request into an ApiException that carries a numeric code and a
 * readable message. handleException tests the exception type in a fixed order, and the first match
 * wins. An HTTP failure has its status turned into a text label, and an error already raised by
 * the server keeps its own code. Anything unmatched falls through to a general unknown-error
 * result.
 */
package com.cg.baseproject.request.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Codes set here are 1003 for HTTP, 1001 for JSON or text parsing, 1002 for a refused
     * connection, 1005 for a failed certificate handshake and 1000 for the rest. A null argument
     * matches no instanceof test and ends in the last branch.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            // Every HTTP status shares code 1003, and only the message differs. Example: status
            // 404 gives "网络错误:404 NOT_FOUND", while 418 is not listed and gives "网络错误:其他".
            apiException = new ApiException(e, 1003);

            //均视为网络错误
            String errorMsg;

            switch (httpException.code()) {
                case UNAUTHORIZED:
                    errorMsg = "401 UNAUTHORIZED";
                    break;
                case FORBIDDEN:
                    errorMsg = "403 FORBIDDEN";
                    break;
                case NOT_FOUND:
                    errorMsg = "404 NOT_FOUND";
                    break;
                case REQUEST_TIMEOUT:
                    errorMsg = "408 REQUEST_TIMEOUT";
                    break;
                case INTERNAL_SERVER_ERROR:
                    errorMsg = "500 INTERNAL_SERVER_ERROR";
                    break;
                case BAD_GATEWAY:
                    errorMsg = "502 BAD_GATEWAY";
                    break;
                case SERVICE_UNAVAILABLE:
                    errorMsg = "503 SERVICE_UNAVAILABLE";
                    break;
                case GATEWAY_TIMEOUT:
                    errorMsg = "504 GATEWAY_TIMEOUT";
                    break;
                default:
                    errorMsg = "其他";
                    break;
            }
            apiException.setMessage("网络错误:" + errorMsg);

        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException serverException = (ServerException) e;
            // The server's own code and text pass through unchanged rather than being mapped.
            apiException = new ApiException(serverException, serverException.getCode());
            apiException.setMessage(serverException.getMsg());
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            apiException = new ApiException(e, 1001);
            apiException.setMessage("ParseException解析错误");
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(e, 1002);
            apiException.setMessage("连接失败");
        } else if (e instanceof SSLHandshakeException) {
            apiException = new ApiException(e, 1005);

            apiException.setMessage("证书验证失败");
        } else {
            // Timeouts and other I/O failures not matched above land here with code 1000.
            apiException = new ApiException(e, 1000);
            apiException.setMessage("ExceptionEngine 未知错误");
        }

        return apiException;
    }
}
