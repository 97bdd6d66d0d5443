// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the outcome of a
// call to the SDK's server.
package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.util.HttpHelper;

public class OperationResult {
    private final boolean success;
    private final HttpHelper.Response httpResponse;
    private final Throwable error;

    public OperationResult(boolean success, HttpHelper.Response httpResponse, Throwable error) {
        this.success = success;
        this.httpResponse = httpResponse;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public HttpHelper.Response getHttpResponse() {
        return httpResponse;
    }
}
