// Stand-in for Google Pay's requests and payment data (play-services-wallet, not served): each
// keeps the JSON it is made from.
package com.google.android.gms.wallet

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)
    }
}
