/*
 * Abstracts fetching proofs: two URL calls that return ApiCall, and two nonce-based lookups that
 * return ProofToken.
 */
package quamevia;

import sdk.request.TimeoutHandle;

import java.net.URL;

public interface ProofRequester {

    ApiCall request(URL url, TimeoutHandle timeoutHandle);

    ApiCall requestAndTrack(URL url, TimeoutHandle timeoutHandle);

    ProofToken requestWithNonce(byte[] nonce, byte[] seasonNumberBytes);

    ProofToken requestByNonce(byte[] nonce);
}
