// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): HTTP calls to the
// SDK's server (whose address points at this machine: MceServerUrl).
package com.ibm.mce.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpHelper {
    private HttpHelper() {
    }

    public static final class Response {
        private final int httpResponseCode;
        private final String httpResponseMessage;
        private final String responseMessage;

        public Response(int httpResponseCode, String httpResponseMessage, String responseMessage) {
            this.httpResponseCode = httpResponseCode;
            this.httpResponseMessage = httpResponseMessage;
            this.responseMessage = responseMessage;
        }

        public int getHttpResponseCode() {
            return httpResponseCode;
        }

        public String getHttpResponseMessage() {
            return httpResponseMessage;
        }

        /** The body of the answer. */
        public String getResponseMessage() {
            return responseMessage;
        }
    }

    public static Response get(String url) throws IOException {
        return sendJson(url, "GET", null);
    }

    public static Response postJson(String url, String json) throws IOException {
        return sendJson(url, "POST", json);
    }

    public static Response deleteJson(String url, String json) throws IOException {
        return sendJson(url, "DELETE", json);
    }

    public static Response sendJson(String url, String method, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(code, connection.getResponseMessage(), in == null ? null : read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
