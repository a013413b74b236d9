package com.valrenix.sdk.network;

import a.ab;

import com.a.a.r;

import java.io.IOException;

public class GsonResponseBodyConverter<T> implements c.d_2<ab, T> {
    private final String TAG = GsonResponseBodyConverter.class.getSimpleName();
    private final r<T> adapter;

    GsonResponseBodyConverter(r<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T a(ab value) throws IOException {
        String response = value.e();
        try {
            return adapter.a(response);
        } finally {
            value.close();
        }
    }
}
