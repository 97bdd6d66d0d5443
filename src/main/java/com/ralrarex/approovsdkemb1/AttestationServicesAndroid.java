/*
 * Every operation here goes through one native entry point, service, which takes an integer action
 * code, an integer type, an optional byte array, an optional string array and the shared callback,
 * and returns a response or null. Each method puts its inputs at fixed indexes of a 24-slot string
 * array, calls service with its own action code, and reads one response field, returning 0, false
 * or null when the response is null. The constructor must load the native library and build the
 * callback before the first native call. Calls through the overriding methods are serialized
 * because they are synchronized on the instance.
 */
package com.ralrarex.approovsdkemb1;

import android.content.Context;

class AttestationServicesAndroid extends AttestationServices {

    /**
     * Built once in the constructor and passed on every native call; registerMonitor changes its
     * provider instead of replacing it.
     */
    private AttestationCallback callback;

    AttestationServicesAndroid(Context context) {
        try {
            // Must run before any native call, since calling service with the library not loaded
            // throws UnsatisfiedLinkError.
            System.loadLibrary("approovemb1");
            callback = new AttestationCallback(context);

            // Action 0 is the same call clearStorage() makes, so construction starts from the state
            // clearStorage() produces.
            service(0, 0, null, null, callback);
        } catch(UnsatisfiedLinkError e) {
            // The linkage Error becomes an unchecked IllegalArgumentException; exceptions thrown
            // by the AttestationCallback constructor are not caught here and propagate unchanged.
            throw new IllegalArgumentException("Cannot find libapproovemb1.so native library: " + e);
        }
    }

    /**
     * Whenever a string array is passed, it has 0x18 (24) slots, so the native side can read fixed
     * positions; the methods that pass no strings pass null.
     */
    native AttestationServicesResponse service(int action, int type, byte[] bytes, String[] strings, AttestationCallback callback);

    @Override
    synchronized void registerMonitor(AttestationListener listener)
    {
        callback.setProvider(listener);
    }

    @Override
    synchronized long currentTimeMillis()
    {
        // The result comes from mLong, so a null response reads as time 0.
        AttestationServicesResponse response = service(10, 0, null, null, callback);
        if (response == null) {
            return 0;
        }
        return response.mLong;
    }

    @Override
    synchronized boolean isAttestationAllowed()
    {
        AttestationServicesResponse response = service(3, 0, null, null, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized void clearStorage()
    {
        service(0, 0, null, null, callback);
    }

    @Override
    synchronized String getAppId()
    {
        AttestationServicesResponse response = service(15, 0, null, null, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized void setOptionFlags(String data)
    {
        // Only slot 0x11 is filled and the response is ignored. The single-input slots 0x0d to
        // 0x11, 0x15 and 0x16 are the ones createRequest leaves empty, so across this class each
        // of the 24 slots has one meaning.
        String[] params = new String[0x18];

        params[0x11] = data;
        service(16, 0, null, params, callback);
    }

    @Override
    synchronized String getPinForHost(String data)
    {
        String[] params = new String[0x18];

        params[0x0d] = data;
        AttestationServicesResponse response = service(1, 0, null, params, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized boolean isValidToken(String params)
    {
        String[] strings = new String[0x18];

        // The token goes in slot 0x0e, and the answer is read from mBool.
        strings[0x0e] = params;
        AttestationServicesResponse response = service(12, 0, null, strings, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized String hashCommandList(String data)
    {
        String[] strings = new String[0x18];

        strings[0x0f] = data;
        AttestationServicesResponse response = service(13, 0, null, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized String computeIntegrityMeasurement(String token, AttestationParams params, String key)
    {
        String[] strings = new String[0x18];

        // The token goes in slot 1, the AttestationParams fields fill slots 2 to 8 in a fixed
        // order, and the key goes in slot 0. params must be non-null because its fields are read
        // directly.
        strings[1] = token;
        strings[2] = params.name;
        strings[3] = params.value;
        strings[4] = params.path;
        strings[5] = params.host;
        strings[6] = params.token;
        strings[7] = params.domain;
        strings[8] = params.salt;

        strings[0] = key;
        AttestationServicesResponse response = service(6, 0, null, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized String computeDeviceMeasurement(String key, String param)
    {
        String[] strings = new String[0x18];

        strings[1] = key;
        // As in computeIntegrityMeasurement, slot 0 takes the second argument and slot 1 the first.
        strings[0] = param;
        AttestationServicesResponse response = service(8, 0, null, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized void recordEvent(int item, String data)
    {
        String[] params = new String[0x18];

        params[0x10] = data;
        // Besides createRequest, this is the only method that passes a type other than 0; item
        // goes there unchanged.
        service(14, item, null, params, callback);
    }

    @Override
    synchronized boolean verifySignature(byte[] data)
    {
        // The data travels in the byte argument, and no string array is passed.
        AttestationServicesResponse response = service(5, 0, data, null, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized String getFailureReason()
    {
        AttestationServicesResponse response = service(11, 0, null, null, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized byte[] getMeasurementConfig(String message)
    {
        String[] messages = new String[0x18];

        // Slot 0 holds the message here, the slot that computeIntegrityMeasurement uses for its
        // key.
        messages[0] = message;
        AttestationServicesResponse response = service(4, 0, null, messages, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized String hashValue(String message)
    {
        String[] messages = new String[0x18];

        messages[0x16] = message;
        AttestationServicesResponse response = service(18, 0, null, messages, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized boolean isValidMsk(String message)
    {
        String[] messages = new String[0x18];
        messages[0x15] = message;

        AttestationServicesResponse response = service(17, 0, null, messages, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized byte[] signData(String message, AttestationParams params, byte[] signature)
    {
        String[] strings = new String[0x18];
        strings[1] = message;
        strings[2] = params.name;
        strings[3] = params.value;
        strings[4] = params.path;
        strings[5] = params.host;
        strings[6] = params.token;
        strings[7] = params.domain;
        strings[8] = params.salt;

        // The signature bytes go in the byte argument; strings use the same slot layout 1 to 8 as
        // computeIntegrityMeasurement but leave slot 0 null.
        AttestationServicesResponse response = service(7, 0, signature, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized byte[] hashData(String param1, byte[] param2)
    {
        String[] params = new String[0x18];
        params[1] = param1;

        // param2 goes in the byte argument and param1 in slot 1, and the result comes back in
        // mBytes.
        AttestationServicesResponse response = service(9, 0, param2, params, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized AttestationResult createRequest(AttestationRequestType requestType, String data, String key, AttestationParams params, AttestationOptions options)
    {
        // REQUEST_ATTEST maps to 1 and REQUEST_CALIBRATION to 2; any other value, or null, stays
        // at 0.
        int type = 0;
        if(requestType == AttestationRequestType.REQUEST_ATTEST) {
            type = 1;
        }
        else if(requestType == AttestationRequestType.REQUEST_CALIBRATION) {
            type = 2;
        }

        String[] strings = new String[0x18];
        // options and params must be non-null, because their fields are read directly to fill
        // slots 0 to 12, 0x12 to 0x14 and 0x17.
        strings[0] = options.id;
        strings[1] = key;
        strings[2] = params.name;
        strings[3] = params.value;
        strings[4] = params.path;
        strings[5] = params.host;
        strings[6] = params.token;
        strings[7] = params.domain;
        strings[8] = params.salt;
        strings[9] = options.key;
        strings[10] = options.secret;
        strings[11] = options.url;
        strings[12] = data;
        strings[0x12] = options.hostname;
        strings[0x13] = options.salt;
        strings[0x14] = options.cookie;
        strings[0x17] = options.region;

        AttestationServicesResponse response = service(2, type, null, strings, callback);
        if (response == null) {
            return null;
        }
        // The result is built from mBytes, mString, mBool and mInt; mLong is not used.
        return new AttestationResult(response.mBytes, response.mString, response.mBool, response.mInt);
    }
}
