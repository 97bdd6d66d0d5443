// Stand-in for the attestation SDK's network fetch outcome (not in the tree, not served): the
// status of one token fetch and the measurement configuration it brought back, if any.
package com.ralrarex.approovsdkemb1;

final class FetchOutcome {
    private final Quamevia.TokenFetchStatus status;
    private final byte[] bytes;

    FetchOutcome(Quamevia.TokenFetchStatus status, byte[] bytes) {
        this.status = status;
        this.bytes = bytes;
    }

    Quamevia.TokenFetchStatus getStatus() {
        return status;
    }

    byte[] getBytes() {
        return bytes;
    }
}
