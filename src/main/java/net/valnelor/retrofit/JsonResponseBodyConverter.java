/*
 * Reads one HTTP response body as a single JSON document through a Moshi adapter. A leading UTF-8
 * byte order mark is dropped before parsing, and the read must end exactly at the end of the
 * document, so any extra content is an error.
 */
package net.valnelor.retrofit;

import buffers.BufferedSource;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Compared against the first bytes of each body and skipped by its size, three bytes.
     */
    private static final ByteString utf8Bom = ByteString.decodeHex("EFBBBF");
    private final JsonAdapter<T> adapter;

    JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource source = value.source();
        try {
            // Skip a UTF-8 byte order mark at the start of the body.
            if (source.rangeEquals(0, utf8Bom)) {
                source.skip(utf8Bom.size());
            }
            final JsonReader reader = JsonReader.of(source);
            final T result = adapter.fromJson(reader);
            // Trailing data after the first value, such as the second object in "{}{}", fails here
            // instead of being silently ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on every failure path, including the trailing-content check, so
            // the body is always released.
            value.close();
        }
    }
}
