/*
 * Generic error value with caller-chosen group and code types, plus optional string parameters.
 */
package reservation.data

import androidx.annotation.Keep

@Keep
data class ErrorModel<Group, Detail>(
    val errorGroup: Group,
    val errorCode: Detail,
    val params: Map<String, String>?
)
