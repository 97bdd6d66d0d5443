// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the registration
// calls to the SDK's server, which is not rebuilt: every call fails without an answer, so the
// queued task is retried later.
package com.ibm.mce.sdk.registration;

import android.content.Context;

import com.ibm.mce.sdk.api.OperationResult;

final class RegistrationRequests {
    private RegistrationRequests() {
    }

    private static OperationResult unanswered() {
        return new OperationResult(false, null, null);
    }

    /** Clears what an earlier installation registered. */
    static void initialize(Context context) {
        RegistrationStore.setChannelId(context, null);
        RegistrationStore.setUserId(context, null);
    }

    static OperationResult registerSdk(Context context) {
        return unanswered();
    }

    static OperationResult updateSdkRegistration(Context context, String appKey) {
        return unanswered();
    }

    static OperationResult updateTimezone(Context context) {
        return unanswered();
    }

    static OperationResult registerZebra(Context context) {
        return unanswered();
    }
}
