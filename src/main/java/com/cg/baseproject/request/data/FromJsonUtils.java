/*
 * Parses a response JSON string into BaseResponse through JsonFormatParser, which converts the
 * data field into instances of tClass.
 */
package com.cg.baseproject.request.data;

import com.google.gson.GsonBuilder;

public class FromJsonUtils {
    public static BaseResponse fromJson(String json,Class tClass){
        return new GsonBuilder().registerTypeAdapter(BaseResponse.class, new JsonFormatParser(tClass)).enableComplexMapKeySerialization().serializeNulls().create().fromJson(json, BaseResponse.class);
    }
}
