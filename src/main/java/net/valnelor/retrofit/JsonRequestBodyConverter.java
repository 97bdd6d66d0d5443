/*
 * Turns a value into an HTTP request body by having a Moshi adapter write it as JSON into an
 * in-memory buffer, then wrapping the buffer's bytes with one fixed JSON media type.
 */
package net.valnelor.retrofit;

import buffers.Buffer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * Built once and shared by every body this converter creates; the charset parameter declares
     * UTF-8.
     */
    private static final MediaType mediaType = MediaType.e("application/json; charset=UTF-8");

    private final JsonAdapter<T> adapter;

    JsonRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final Buffer buffer = new Buffer();
        final JsonWriter writer = JsonWriter.of(buffer);
        // The whole value is written before any body exists, so an adapter failure surfaces as an
        // exception from convert with no partial body.
        adapter.toJson(writer, value);
        return RequestBody.create(mediaType, buffer.b0());
    }
}
