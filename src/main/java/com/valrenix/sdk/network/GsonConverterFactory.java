package com.valrenix.sdk.network;

import a.ab;
import a.z;

import c.l;

import com.a.a.e;
import com.a.a.r;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class GsonConverterFactory extends c.d_2.a_2 {
    private final e gson;

    public static GsonConverterFactory create() {
        return create(new e());
    }

    public static GsonConverterFactory create(e gson) {
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(e gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }


    @Override
    public c.d_2<ab, ?> a(Type type, Annotation[] annotations, l retrofit) {
        r<?> adapter = gson.a(com.a.a.c.a_2.a(type));
        return new GsonResponseBodyConverter<>(adapter);
    }

    @Override
    public c.d_2<?, z> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, l retrofit) {
        return super.a(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
