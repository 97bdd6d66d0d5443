/*
 * Decodes Base64 text with Android's Base64 class using DEFAULT flags.
 */
package app.retry2

import android.util.Base64

class Base64StringDecoder : Base64Decoder {

    override fun decode(base64String: String): ByteArray {
        return Base64.decode(base64String, Base64.DEFAULT)
    }
}
