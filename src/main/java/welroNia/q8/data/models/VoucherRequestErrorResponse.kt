/*
 * Error body: Moshi reads the JSON key "code" into errorCode through the Json annotation.
 */
package welroNia.q8.data.models

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VoucherRequestErrorResponse(
    @Json(name = "code") val errorCode: String
)
