package cow

import android.util.Base64
import com.squareup.moshi.JsonDataException
import java.io.IOException
import communication.serialization.internal.moshi
import reservation.model.JwtPrebookingPayload

object PrebookingJwtConverter {

    /**
     * @param jwtToken Jwt containing the payload with the paymentProfileId. The paymentProfileId can be NULL in valid JWTs.
     * @return the paymentProfileId, NULL if not existing or NULL if the payload could not be deserialized.
     */
    fun getSelectedPaymentProfileFromPrebookedJwt(jwtToken: String): Long? =
        try {
            // Splitting on dots gives header, payload and signature; only the payload is read.
            val parts = jwtToken.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size <= 1) {
                throw IllegalStateException("Corrupted JWT: empty payload")
            }
            // JWT segments are base64url encoded, hence URL_SAFE.
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE), Charsets.UTF_8)
            val lastCowJwt = moshi.value.adapter(JwtPrebookingPayload::class.java).fromJson(payload)
                ?: throw IllegalStateException("Could not deserialize jwt")
            lastCowJwt.paymentProfileId
        } catch (e: JsonDataException) {
            null
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
}
