// Stand-in for the attestation SDK's token fetch result (see QuameviaSdk): the status of a fetch
// that the absent attestation service could not answer, with no token and no configuration.
package quamevia.sdk;

import de.sysalio.odm.techonlysdk.internal.quamevia.wrapper.TokenStatus;

public class TokenResponse {
    private final TokenStatus status;

    public TokenResponse(TokenStatus status) {
        this.status = status;
    }

    public TokenStatus getStatus() {
        return status;
    }

    public String getArc() {
        return null;
    }

    public boolean isConfigChanged() {
        return false;
    }

    public byte[] getMeasurementConfig() {
        return null;
    }

    public String getConfigId() {
        return null;
    }
}
