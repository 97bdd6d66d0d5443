/*
 * Decodes the middle segment of a JWT into a JwtAuthPayload: split on dots, base64url-decode it as
 * UTF-8, then parse it as JSON with moshi. Any failure throws, and inside an Rx map that becomes
 * an error event.
 */
package account

import android.util.Base64
import authentication.data.AuthToken
import authentication.dto.JwtAuthPayload
import communication.serialization.internal.moshi

internal object JwtPayloadParser : io.reactivex.rxjava3.functions.Function<AuthToken, JwtAuthPayload> {

    override fun apply(token: AuthToken): JwtAuthPayload = parse(token)

    private fun parse(token: AuthToken): JwtAuthPayload {
        // For "a.b.c" this gives [a, b, c]; trailing empty segments are dropped, so "a." gives [a]
        // and fails the check below.
        val rawStringData = token.token.split("\\.".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()

        check(rawStringData.size > 1) { "Corrupted JWT: empty payload" }

        val jwtPayload = rawStringData[1]
        val decoded = String(
            Base64.decode(jwtPayload, Base64.URL_SAFE),
            Charsets.UTF_8
        )
        val adapter = moshi.value.adapter(JwtAuthPayload::class.java)
        // A JSON literal null makes fromJson return null, which is also turned into an exception
        // here.
        return adapter.fromJson(decoded) ?: error("Could not deserialize jwt")
    }
}
