// Stand-in for the attestation SDK's signed configuration (not in the tree, not served): a JWS in
// compact form (header.payload.signature, base64url) signed with ES256, checked against the
// X.509-encoded public key that the configuration carries.
package com.ralrarex.approovsdkemb1;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

final class SignedPayload {
    private final DebugLogger reporter;
    private final String signedPart;
    private final byte[] payload;
    private final byte[] signature;

    SignedPayload(DebugLogger reporter, String compact) {
        this.reporter = reporter;
        String[] parts = compact.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Signed payload must have three parts");
        }
        payload = Base64Codec.decodeUrlSafeBase64(parts[1]);
        signature = Base64Codec.decodeUrlSafeBase64(parts[2]);
        if (payload == null || signature == null || signature.length != 64) {
            throw new IllegalArgumentException("Signed payload not valid base64url");
        }
        signedPart = parts[0] + "." + parts[1];
    }

    /**
     * The payload as JSON, or null when it is not a JSON object.
     */
    JSONObject getJson() {
        try {
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            reporter.log(DiagnosticEvent.DLE_RESPONSE_NOT_JSON, e.toString());
            return null;
        }
    }

    boolean verify(byte[] publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(signedPart.getBytes(StandardCharsets.US_ASCII));
            return verifier.verify(toDer(signature));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ES256 signs with R and S side by side (32 bytes each); Java reads them as a DER sequence.
     */
    private static byte[] toDer(byte[] rs) {
        byte[] r = new BigInteger(1, Arrays.copyOfRange(rs, 0, 32)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rs, 32, 64)).toByteArray();
        byte[] der = new byte[6 + r.length + s.length];
        der[0] = 0x30;
        der[1] = (byte) (4 + r.length + s.length);
        der[2] = 0x02;
        der[3] = (byte) r.length;
        System.arraycopy(r, 0, der, 4, r.length);
        der[4 + r.length] = 0x02;
        der[5 + r.length] = (byte) s.length;
        System.arraycopy(s, 0, der, 6 + r.length, s.length);
        return der;
    }
}
