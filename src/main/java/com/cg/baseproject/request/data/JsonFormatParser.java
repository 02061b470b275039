/*
 * Turns a response envelope into BaseResponse and converts its data field into the class given at
 * construction. Gson calls deserialize once this parser is registered for BaseResponse. The branch
 * depends on the JSON kind of data: dataType is 0 for an object, 1 for a list and 2 for null or a
 * plain value. Code and message are copied last.
 */
package com.cg.baseproject.request.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonFormatParser implements JsonDeserializer<BaseResponse> {
    //mClass为泛型type的实际类型
    private Class mClass;

    public JsonFormatParser(Class tClass) {
        mClass = tClass;
    }

    @Override
    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        BaseResponse baseResponse = new BaseResponse();
        // get returns null for a missing key, so the envelope must carry data; this JSON text
        // feeds the array and object branches.
        String data = jsonObject.get("data").toString();
        if ((jsonObject.get("data").isJsonArray())&&(!jsonObject.get("data").isJsonNull())) {

            baseResponse.setData(fromJsonArray(data, mClass));
            baseResponse.setDataType(1);

        } else if (jsonObject.get("data").isJsonObject()&&(!jsonObject.get("data").isJsonNull())) {
            baseResponse.setData(fromJsonObject(data, mClass));
            baseResponse.setDataType(0);

        } else if (jsonObject.get("data").isJsonPrimitive()&&(!jsonObject.get("data").isJsonNull())) {
            //处理目前发现的一种情况,data直接在上一层进行双引号包裹,即java.lang.string,通过字符串截取重新进行json转换
            // Only a string has the quotes; a number or boolean is taken whole.
            String s = jsonObject.get("data").getAsJsonPrimitive().isString() ? data.substring(1, data.length() - 1).replaceAll("\\\\", "") : data;
            // Example: a string data holding {"id":1} prints as "{\"id\":1}"; dropping the outer
            // quotes and every backslash gives {"id":1}, read as an object. A leading [ or a
            // trailing ] picks the list branch.
            if (!s.startsWith("[")&&!s.endsWith("]")){
                if(!s.startsWith("{")&&!s.endsWith("}")){
                    // A value shaped like neither a list nor an object, such as a number, is not
                    // parsed itself; mClass is filled from the string form of the response built
                    // so far.
                    baseResponse.setData(fromJsonObject(baseResponse.toString(), mClass));
                    baseResponse.setDataType(2);
                }else {
                    baseResponse.setData(fromJsonObject(s, mClass));
                    baseResponse.setDataType(0);
                }}else {
                baseResponse.setData(fromJsonArray(s, mClass));
                baseResponse.setDataType(1);
            }

        } else if (jsonObject.get("data").isJsonNull()||jsonObject.get("data").getAsString().isEmpty()) {
            baseResponse.setData(fromJsonObject(baseResponse.toString(), mClass));
            baseResponse.setDataType(2);
        }

        // code must exist and be numeric; message is preferred, else msg must exist.
        baseResponse.setCode(jsonObject.get("code").getAsInt());
        if (jsonObject.has("message")){
            baseResponse.setMessage(jsonObject.get("message").getAsString());
        }else {
            baseResponse.setMessage(jsonObject.get("msg").getAsString());
        }
        return baseResponse;
    }

    private <T> T fromJsonObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    private <T> ArrayList<T> fromJsonArray(String json, Class<T> cls) {

        // Each list item must be a JSON object, since items are read as JsonObject before being
        // converted to cls.
        Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, cls));

        }
        return arrayList;
    }
}
