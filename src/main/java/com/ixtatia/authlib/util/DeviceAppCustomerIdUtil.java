/*
 * Derives an identifier tied to one customer id, device model and app package by hashing them
 * together with SHA-1 and Base64-encoding the hex text of the digest.
 */
package com.ixtatia.authlib.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceAppCustomerIdUtil {
    private DeviceAppCustomerIdUtil() {
    }

    // Base64 of the SHA-1 hex digest of "customerId|model|packageName".
    public static String generate(Context context, String customerId) {
        // A null customerId is concatenated as the text "null" rather than throwing.
        String data = customerId + "|" + Build.MODEL + "|" + context.getApplicationInfo().packageName;
        String sha1 = sha1hex(data.getBytes());
        // The 40-character hex digest always encodes to 56 Base64 characters once the newline is
        // removed.
        return Base64.encodeToString(sha1.getBytes(), Base64.DEFAULT).replace("\n", "");
    }

    private static String byteArrayToHexString(byte[] b) {
        String result = "";
        for (byte aB : b) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair. For
            // example, byte 0x0a gives "10a", then "0a".
            result += Integer.toString((aB & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    private static byte[] sha1(byte[] input) {
        MessageDigest mDigest;
        try {
            mDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return mDigest.digest(input);
    }

    private static String sha1hex(byte[] input) {
        return byteArrayToHexString(sha1(input));
    }
}
