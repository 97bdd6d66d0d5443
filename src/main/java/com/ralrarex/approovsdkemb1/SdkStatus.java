/*
 * Lists reasons for SDK activity, each paired with the lowercase hyphenated label that getLabel
 * returns; for example, IP_CHANGE gives "ip-change".
 */
package com.ralrarex.approovsdkemb1;

enum SdkStatus {
    LAUNCH("launch"),
    EXPIRED("expiry"),
    IP_CHANGE("ip-change"),
    DATA_HASH_CHANGE("data-hash-change"),
    USER_ERROR_REPORT("user-error-report"),
    REVIEW_FAIL("review-fail"),
    MEASUREMENT("measurement");

    private String label;

    SdkStatus(String label) {
        this.label = label;
    }

    String getLabel() {
        return label;
    }
}
