package com.ralrarex.approovsdkemb1;

import android.content.Context;

/**
 * Java front end to the native library: every public call packs its arguments into one native
 * service call keyed by an action code, and all of them are synchronized so only one call reaches
 * the native side at a time.
 */
class AttestationServicesAndroid extends AttestationServices {

    private AttestationCallback callback;

    AttestationServicesAndroid(Context context) {
        try {
            // The library must load before any native call; a missing library surfaces as
            // IllegalArgumentException instead of an UnsatisfiedLinkError escaping the
            // constructor.
            System.loadLibrary("approovemb1");
            callback = new AttestationCallback(context);

            // Action 0 is the same call reset() makes, so construction starts from the state
            // reset() produces.
            service(0, 0, null, null, callback);
        } catch(UnsatisfiedLinkError e) {
            throw new IllegalArgumentException("Cannot find libapproovemb1.so native library: " + e);
        }
    }

    /**
     * Single native entry point: action selects the operation, type is an action-specific
     * qualifier, and strings is a fixed 0x18-slot array whose slot index identifies each argument;
     * a null return is mapped by each caller to 0, false or null.
     */
    native AttestationServicesResponse service(int action, int type, byte[] bytes, String[] strings, AttestationCallback callback);

    @Override
    synchronized void setListener(AttestationListener listener)
    {
        callback.setProvider(listener);
    }

    @Override
    synchronized long getLongValue()
    {
        AttestationServicesResponse response = service(10, 0, null, null, callback);
        if (response == null) {
            return 0;
        }
        return response.mLong;
    }

    @Override
    synchronized boolean isInitialized()
    {
        AttestationServicesResponse response = service(3, 0, null, null, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized void reset()
    {
        service(0, 0, null, null, callback);
    }

    @Override
    synchronized String getVersionString()
    {
        AttestationServicesResponse response = service(15, 0, null, null, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized void setUserData(String data)
    {
        // Every string array is sized 0x18 so each action finds its argument at a fixed index and
        // all unused slots are null.
        String[] params = new String[0x18];

        params[0x11] = data;
        service(16, 0, null, params, callback);
    }

    @Override
    synchronized String getTokenFor(String data)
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
    synchronized boolean hasFlag(String params)
    {
        String[] strings = new String[0x18];

        strings[0x0e] = params;
        AttestationServicesResponse response = service(12, 0, null, strings, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized String getAttestationToken(String data)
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
    synchronized String getTokenWithParams(String token, AttestationParams params, String key)
    {
        String[] strings = new String[0x18];

        strings[1] = token;
        strings[2] = params.param1;
        strings[3] = params.param2;
        strings[4] = params.param3;
        strings[5] = params.param4;
        strings[6] = params.param5;
        strings[7] = params.param6;
        strings[8] = params.param7;

        // Slot 0 holds the key here while slot 1 holds the token, the reverse of what one might
        // assume from argument order.
        strings[0] = key;
        AttestationServicesResponse response = service(6, 0, null, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized String getPinnedKey(String key, String param)
    {
        String[] strings = new String[0x18];

        strings[1] = key;
        // As in getTokenWithParams, slot 0 takes the second argument and slot 1 the first.
        strings[0] = param;
        AttestationServicesResponse response = service(8, 0, null, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized void setDataItem(int item, String data)
    {
        String[] params = new String[0x18];

        params[0x10] = data;
        // The item number travels in the type argument, not in the string array.
        service(14, item, null, params, callback);
    }

    @Override
    synchronized boolean verifyBytes(byte[] data)
    {
        AttestationServicesResponse response = service(5, 0, data, null, callback);
        if (response == null) {
            return false;
        }
        return response.mBool;
    }

    @Override
    synchronized String getLastError()
    {
        AttestationServicesResponse response = service(11, 0, null, null, callback);
        if (response == null) {
            return null;
        }
        return response.mString;
    }

    @Override
    synchronized byte[] fetchBytes(String message)
    {
        String[] messages = new String[0x18];

        messages[0] = message;
        AttestationServicesResponse response = service(4, 0, null, messages, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized String getStringFor(String message)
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
    synchronized boolean isValidKey(String message)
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
    synchronized byte[] signMessage(String message, AttestationParams params, byte[] signature)
    {
        String[] strings = new String[0x18];
        strings[1] = message;
        strings[2] = params.param1;
        strings[3] = params.param2;
        strings[4] = params.param3;
        strings[5] = params.param4;
        strings[6] = params.param5;
        strings[7] = params.param6;
        strings[8] = params.param7;

        // The signature bytes go in the byte argument; strings use the same slot layout 1 to 8 as
        // getTokenWithParams but leave slot 0 null.
        AttestationServicesResponse response = service(7, 0, signature, strings, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized byte[] getSignedData(String param1, byte[] param2)
    {
        String[] params = new String[0x18];
        params[1] = param1;

        AttestationServicesResponse response = service(9, 0, param2, params, callback);
        if (response == null) {
            return null;
        }
        return response.mBytes;
    }

    @Override
    synchronized AttestationResult attest(AttestationRequestType requestType, String data, String key, AttestationParams params, AttestationOptions options)
    {
        // Any request type other than REQUEST_ATTEST or REQUEST_CALIBRATION is sent as type 0.
        int type = 0;
        if(requestType == AttestationRequestType.REQUEST_ATTEST) {
            type = 1;
        }
        else if(requestType == AttestationRequestType.REQUEST_CALIBRATION) {
            type = 2;
        }

        // Slots 13 to 17 and 0x15 to 0x16 are left null here because other actions use them.
        String[] strings = new String[0x18];
        strings[0] = options.option1;
        strings[1] = key;
        strings[2] = params.param1;
        strings[3] = params.param2;
        strings[4] = params.param3;
        strings[5] = params.param4;
        strings[6] = params.param5;
        strings[7] = params.param6;
        strings[8] = params.param7;
        strings[9] = options.option2;
        strings[10] = options.option3;
        strings[11] = options.option4;
        strings[12] = data;
        strings[0x12] = options.option5;
        strings[0x13] = options.option6;
        strings[0x14] = options.option7;
        strings[0x17] = options.option8;

        AttestationServicesResponse response = service(2, type, null, strings, callback);
        if (response == null) {
            return null;
        }
        return new AttestationResult(response.mBytes, response.mString, response.mBool, response.mInt);
    }
}
