/*
 * Authentication rejection reasons; @Keep preserves these constants through code shrinking.
 */
package cow.config.incoming

import androidx.annotation.Keep

@Keep
enum class AuthenticationFailed {
    UNDEFINED,
    UNKNOWN_DRIVER,
    TOKEN_EXPIRED,
    TOKEN_INVALID,
}
