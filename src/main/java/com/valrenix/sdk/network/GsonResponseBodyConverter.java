/*
 * Turns one response body into a T by reading it fully as a string and parsing that string with
 * the given Gson TypeAdapter.
 */
package com.valrenix.sdk.network;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            return adapter.fromJson(response);
        } finally {
            // Runs even when parsing throws, so the body is released on both paths.
            value.close();
        }
    }
}
