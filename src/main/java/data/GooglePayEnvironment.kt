/*
 * Names two Google Pay environments, and mapToGooglePayEnv turns each one into the matching
 * WalletConstants integer.
 */
package data

import androidx.annotation.Keep
import com.google.android.gms.wallet.WalletConstants

@Keep
enum class GooglePayEnvironment {
    TEST,
    PRODUCTION;

    fun mapToGooglePayEnv() : Int {
       return when(this){
            TEST -> WalletConstants.ENVIRONMENT_TEST
            PRODUCTION -> WalletConstants.ENVIRONMENT_PRODUCTION
        }
    }
}
