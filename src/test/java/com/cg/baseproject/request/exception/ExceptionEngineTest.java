/*
 * Checks that ExceptionEngine.handleException maps each kind of failure to an ApiException with a
 * fixed code and message. An HTTP error gives 1003 with its status in the text, and a
 * ServerException keeps its own code and message. A Gson parse error gives 1001, a refused
 * connection 1002 and an SSL handshake failure 1005. A socket timeout has no code of its own and
 * falls to 1000.
 */
package com.cg.baseproject.request.exception;

import com.google.gson.JsonParseException;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

public class ExceptionEngineTest {

    private static HttpException http(int status) {
        // Builds a Retrofit error response with an empty body, so only the status differs between
        // calls.
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }

    private static void assertMapped(Throwable e, int code, String message) {
        ApiException api = ExceptionEngine.handleException(e);
        assertEquals(code, api.getCode());
        assertEquals(message, api.getMessage());
    }

    @Test
    public void failureKinds() {
        assertMapped(http(404), 1003, "网络错误:404 NOT_FOUND");
        assertMapped(new ServerException(-1, "登录已过期，请重新登录"), -1, "登录已过期，请重新登录");
        assertMapped(new JsonParseException("bad"), 1001, "ParseException解析错误");
        assertMapped(new ConnectException("refused"), 1002, "连接失败");
        assertMapped(new SSLHandshakeException("untrusted"), 1005, "证书验证失败");
        // A timeout is not told apart from other failures and gets the unknown-error code 1000.
        assertMapped(new SocketTimeoutException("timeout"), 1000, "ExceptionEngine 未知错误");
    }
}
