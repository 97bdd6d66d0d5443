/*
 * Streams a RevalidationRequest as an application/json request body and reports upload progress as
 * a percentage to an optional listener. writeTo builds the string from the request with new f().a
 * and copies its bytes to the sink chunk by chunk, calling setProgress after each chunk.
 * contentLength builds the same string again to get the total.
 */
package com.prironia.revalidation;

import com.google.b.f;
import com.squareup.a.a.h;
import com.squareup.a.t;
import com.squareup.a.x;

import d.c_2;
import d.d_2;
import d.l;
import d.r;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class RevalidationRequestBody extends x {

    private ProgressListener listener;

    private RevalidationRequest data;

    public RevalidationRequestBody(RevalidationRequest data) {
        this.data = data;
    }

    @Override
    public long contentLength() {
        // The length is the request's own count, so it matches what writeTo sends because both use
        // getBytes on the same conversion.
        return data.contentLength();
    }

    @Override
    public t contentType() {
        return t.a("application/json");
    }

    @Override
    public void writeTo(d_2 sink) throws IOException {
        r source = null;
        try {
            String jsonRevalidationBody = new f().a(data);
            source = l.a(l.a(new ByteArrayInputStream(jsonRevalidationBody.getBytes())));
            long total = contentLength();
            long read = 0;
            long len;
            c_2 buffer = new c_2();

            // The loop ends when the call returns -1, and read accumulates each chunk's length.
            while ((len = source.a(buffer, 2048)) != -1) {
                read += len;
                sink.a_(buffer, len);
                // This is an integer percent of bytes sent: 4096 of 10000 gives 4096*100/10000 =
                // 40. Multiplying before dividing keeps small fractions from truncating to zero.
                setProgress((int) (read * 100 / total));
            }
        } finally {
            h.a(source);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    private void setProgress(int percent) {
        if (null != listener) {
            listener.onProgress(percent);
        }
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
