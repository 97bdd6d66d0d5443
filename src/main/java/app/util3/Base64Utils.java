/*
 * Android Base64 conversion with NO_WRAP, so encoded strings contain no line breaks and can be
 * used as one-line values.
 */
package app.util3;

import android.util.Base64;

public final class Base64Utils {

    public static byte[] decodeBase64(final String base64) {
        // noinspection SpellCheckingInspection
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encodeBase64(final byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
