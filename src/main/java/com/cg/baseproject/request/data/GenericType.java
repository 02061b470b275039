/*
 * Captures a type argument at runtime: an anonymous subclass like new GenericType<List<Movie>>(){}
 * exposes List<Movie> through getType.
 */
package com.cg.baseproject.request.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericType <T>{
    private final Type type;

    protected GenericType() {
        Type superClass = getClass().getGenericSuperclass();
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
