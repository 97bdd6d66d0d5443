package com.ralrarex.approovsdkemb1;

/**
 * A bean used to maintain state during a single API invocation, allowing the rules runner to
 * signal requests for retries.
 */
class RetryState {

    private boolean retryRequested;

    RetryState() {
        this.retryRequested = false;
    }

    void setRetryRequested(boolean requested) {
        this.retryRequested = requested;
    }

    boolean isRetryRequested() {
        return retryRequested;
    }
}
