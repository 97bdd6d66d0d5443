// Stand-in for the attestation SDK's public entry point (not in the tree, not served): only the
// token fetch result, its status and the callback that the SDK's core hands results to.
package com.ralrarex.approovsdkemb1;

public class Quamevia {
    public enum TokenFetchStatus {
        SUCCESS,
        NO_NETWORK,
        MITM_DETECTED,
        POOR_NETWORK,
        NO_QUAMEVIA_SERVICE,
        BAD_URL,
        UNKNOWN_URL,
        UNPROTECTED_URL,
        NO_NETWORK_PERMISSION,
        MISSING_LIB_DEPENDENCY,
        INTERNAL_ERROR
    }

    public interface TokenFetchCallback {
        void quameviaCallback(TokenFetchResult result);
    }

    public class TokenFetchResult {
        private final TokenFetchStatus status;
        private final String token;
        private final String data;
        private final boolean configChanged;
        private final boolean forceApplyPins;
        private final byte[] measurementConfig;

        TokenFetchResult(TokenFetchStatus status, String token, String data, boolean configChanged,
                         boolean forceApplyPins, byte[] measurementConfig) {
            this.status = status;
            this.token = token;
            this.data = data;
            this.configChanged = configChanged;
            this.forceApplyPins = forceApplyPins;
            this.measurementConfig = measurementConfig;
        }
    }
}
