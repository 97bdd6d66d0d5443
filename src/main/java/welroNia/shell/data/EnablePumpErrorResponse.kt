package welroNia.shell.data

import androidx.annotation.Keep

/**
 * The error body of a failed pump reservation or cancellation: its code is parsed by ErrorCode.
 */
@Keep
data class EnablePumpErrorResponse(
    val errorCode: String,
)
