// Stand-in for Google Pay's constants (com.google.android.gms:play-services-wallet, not served):
// the payment environments the app configures its client with.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
