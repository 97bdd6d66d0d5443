/*
 * Declares the platform services the core depends on: hashing, signing, token and key checks,
 * storage clearing, a clock, and building attestation requests. It also declares three value
 * holders passed through those calls. AttestationResult carries either a message alone or request
 * bytes with token refresh settings. AttestationParams and AttestationOptions bundle string fields
 * for createRequest and for the signing and measurement methods. The holder classes are inner,
 * non-static classes, so they can only be created through an AttestationServices instance.
 */
package com.ralrarex.approovsdkemb1;

abstract class AttestationServices {
    /**
     * Selects which kind of request createRequest builds.
     */
    protected enum AttestationRequestType {
        REQUEST_BASIC,
        REQUEST_ATTEST,
        REQUEST_CALIBRATION
    }

    class AttestationResult {
        /**
         * Message-only result: no request data, an IP change does not invalidate it, and the
         * minimum refresh is 0.
         */
        AttestationResult(String message) {
            this.requestData = null;
            this.message = message;
            this.invalidateOnIpChange = false;
            this.minTokenRefreshMs = 0;
        }

        /**
         * Full result used when a request body exists. requestData is stored as given, not copied.
         */
        AttestationResult(byte[] requestData, String message, boolean invalidateOnIpChange, int minTokenRefreshMs) {
            this.requestData = requestData;
            this.message = message;
            this.invalidateOnIpChange = invalidateOnIpChange;
            this.minTokenRefreshMs = minTokenRefreshMs;
        }

        byte[] requestData;
        String message;
        boolean invalidateOnIpChange;
        int minTokenRefreshMs;
    }

    class AttestationParams {
        AttestationParams(
                String name,
                String value,
                String path,
                String host,
                String token,
                String domain,
                String salt) {
            this.name = name;
            this.value = value;
            this.path = path;
            this.host = host;
            this.token = token;
            this.domain = domain;
            this.salt = salt;
        }

        String name;
        String value;
        String path;
        String host;
        String token;
        String domain;
        String salt;
    }

    class AttestationOptions {
        AttestationOptions(String id,
                           String key,
                           String secret,
                           String url,
                           String hostname,
                           String salt,
                           String cookie,
                           String region) {
            this.id = id;
            this.key = key;
            this.secret = secret;
            this.url = url;
            this.hostname = hostname;
            this.salt = salt;
            this.cookie = cookie;
            this.region = region;
        }

        String id;
        String key;
        String secret;
        String url;
        String hostname;
        String salt;
        String cookie;
        String region;
    }

    abstract byte[] hashData(String salt, byte[] data);

    abstract String hashValue(String data);

    abstract void setOptionFlags(String data);

    abstract String hashCommandList(String salt);

    abstract boolean isValidToken(String salt);

    abstract void clearStorage();

    abstract boolean isAttestationAllowed();

    abstract String getAppId();

    abstract String computeIntegrityMeasurement(String message, AttestationParams options, String nonce);

    abstract boolean verifySignature(byte[] signature);

    abstract byte[] signData(String message, AttestationParams options, byte[] publicKey);

    /**
     * QuameviaCore uses this clock for getCurrentTime and for the time passed to platform.logInfo.
     */
    abstract long currentTimeMillis();

    abstract byte[] getMeasurementConfig(String data);

    abstract String getFailureReason();

    abstract AttestationResult createRequest(AttestationRequestType requestType, String method, String url, AttestationParams options, AttestationOptions body);

    /**
     * QuameviaCore calls this once, from its constructor. reinitialize keeps the same monitor and
     * does not call it again.
     */
    abstract void registerMonitor(AttestationListener listener);

    abstract void recordEvent(int event, String message);

    abstract String computeDeviceMeasurement(String data, String type);

    abstract String getPinForHost(String key);

    abstract boolean isValidMsk(String key);
}
