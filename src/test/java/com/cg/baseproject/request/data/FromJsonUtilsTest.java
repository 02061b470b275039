/*
 * Checks how FromJsonUtils.fromJson turns a JSON envelope of code, msg or message, and data into a
 * BaseResponse, with data parsed into the given class. getDataType must be 0 for an object, 1 for
 * an array, where data becomes a List of that class, and 2 when data is an empty string, null or a
 * number. Even in that last case, data must be an instance with unset fields rather than null.
 */
package com.cg.baseproject.request.data;

import com.cg.baseproject.request.data.pojo.Movie;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FromJsonUtilsTest {

    @Test
    public void objectAnswerParsesIntoTheClass() {
        BaseResponse answer = FromJsonUtils.fromJson(
                "{\"code\":1,\"msg\":\"success\",\"data\":{\"title\":\"霸王别姬\",\"rating\":{\"average\":9.6}}}", Movie.class);
        assertEquals(1, answer.getCode());
        assertEquals("success", answer.getMessage());
        assertEquals(0, answer.getDataType());
        assertEquals("霸王别姬", ((Movie) answer.getData()).title);
        // With a delta of 0 the parsed float must equal 9.6f exactly.
        assertEquals(9.6f, ((Movie) answer.getData()).rating.average, 0);
    }

    @Test
    public void dataKinds() {
        // Here the text comes under the key "message" instead of "msg" and must still fill
        // getMessage.
        BaseResponse array = FromJsonUtils.fromJson("{\"code\":1,\"message\":\"ok\",\"data\":[{\"title\":\"a\"},{\"title\":\"b\"}]}", Movie.class);
        assertEquals(1, array.getDataType());
        assertEquals("ok", array.getMessage());
        assertEquals("b", ((List<Movie>) array.getData()).get(1).title);

        // Here data is a string that holds JSON. It must be parsed as well and counted as an
        // object, type 0.
        BaseResponse quoted = FromJsonUtils.fromJson("{\"code\":1,\"msg\":\"\",\"data\":\"{\\\"title\\\":\\\"x\\\"}\"}", Movie.class);
        assertEquals(0, quoted.getDataType());
        assertEquals("x", ((Movie) quoted.getData()).title);

        for (String value : new String[]{"\"\"", "null", "5"}) {
            BaseResponse none = FromJsonUtils.fromJson("{\"code\":-1,\"msg\":\"无数据\",\"data\":" + value + "}", Movie.class);
            assertEquals(2, none.getDataType());
            assertEquals(-1, none.getCode());
            // A non-null Movie with a null title is expected, so the cast and the field access do
            // not throw.
            assertNull(((Movie) none.getData()).title);
        }
    }
}
