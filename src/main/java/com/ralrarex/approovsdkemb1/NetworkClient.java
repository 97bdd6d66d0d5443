/*
 * Declares the HTTP client contract used by the rule runner: run one request with a timeout,
 * optional pins, body and headers, and drop cached client state.
 */
package com.ralrarex.approovsdkemb1;

import java.net.URL;
import java.util.Map;

/**
 * Abstracts access to a network HTTP/HTTPS client.
 */
abstract class NetworkClient {

    abstract NetworkResponse execute(URL url, int timeoutMs,
        Map pins, boolean noPinFailures, byte[] postBytes, Map moreRequests);

    abstract void reset();

    class NetworkResponse {
        int statusCode = 404;
        String body = null;
        boolean quameviaMitmDetected = false;
        boolean html = false;

        NetworkResponse() { }
    }
}
