package com.ralrarex.approovsdkemb1;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Provides SafetyNet attestation related functionality.
 */
class SafetyNetAttestor {

    private Context context;
    private String resultMessage;
    private int status;

    /**
     * Gets the attestation status for subsequent interrogation.
     *
     * @return the status code following an attempted attestation
     */
    int getStatus() {
        return status;
    }

    /**
     * Gets any descriptive message returned along with the attestation status.
     *
     * @return the result message string following attestation
     */
    String getResultMessage() {
        return resultMessage;
    }

    SafetyNetAttestor(Context context) {
        this.context = context;
        this.status = 0;
        this.resultMessage = null;
    }

    private int runAttestation(final byte[] nonceBytes, final String id) {
        /** Local status codes for the outcome of waiting on the asynchronous result. */
        final int LOCAL_ATTN_NOT_COMPLETED = -34;
        final int LOCAL_ATTN_NOT_ATTEMPTED = -35;
        final int LOCAL_ATTN_NOT_EXECUTED = -36;

        // wait on the asynchronous result
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            SafetyNet.getClient(context).attest(nonceBytes, id)
                .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.AttestationResponse result) {
                        resultMessage = result.getJwsResult();
                        status = 0;
                        latch.countDown();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        resultMessage = e.getMessage();
                        if (e instanceof ApiException) {
                            ApiException ae = (ApiException) e;
                            resultMessage = CommonStatusCodes.getStatusCodeString(ae.getStatusCode())
                                + " (" + ae.getMessage() + ")";
                        }
                        latch.countDown();
                    }
                });
            boolean done = false;
            try {
                done = latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ie) {
                resultMessage = ie.getMessage();
                return LOCAL_ATTN_NOT_ATTEMPTED;
            }
            if (!done)
                return LOCAL_ATTN_NOT_COMPLETED;
            return status;
        } catch (Exception e) {
            resultMessage = e.getMessage();
            return LOCAL_ATTN_NOT_EXECUTED;
        }
    }

    /**
     * Performs attestation by requesting a SafetyNet attestation.
     *
     * @param apiKey API key passed to the SafetyNet attestation request
     * @param nonce Base64 string of nonce to validate the attestation
     */
    void attest2(String apiKey, String nonce) {
        this.status = -33;
        this.resultMessage = null;

        // decode the nonce
        byte[] nonceBytes = Base64Codec.decodeBase64(nonce);
        if (nonceBytes == null) {
            this.status = -45;
            return;
        }

        try {
            // attempt to create a Google API common availability instance
            com.google.android.gms.common.GoogleApiAvailability ncc = com.google.android.gms.common.GoogleApiAvailability.getInstance();
            if (ncc == null) {
                this.status = -38;
                return;
            }

            // check the availability of Google Play Services
            int connectionResult = ncc.isGooglePlayServicesAvailable(context);
            if (connectionResult != 0) {
                this.status = -37;
                return;
            }

            // perform the attestation
            status = runAttestation(nonceBytes, apiKey);
        } catch (NoClassDefFoundError ncfe) {
            // Google Play services classes are not available
            this.status = -38;
        } catch (Exception e) {
            // attestation classes not present or some other exceptional condition has arisen
            this.status = -36;
        }
    }
}
