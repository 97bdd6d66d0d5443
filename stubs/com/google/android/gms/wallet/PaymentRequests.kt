// Stand-in for Google Pay's request and result types (com.google.android.gms:play-services-wallet,
// not served): each holds the JSON of the Google Pay API object it is made from.
package com.google.android.gms.wallet

import org.json.JSONObject

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(JSONObject(json).toString())
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(JSONObject(json).toString())
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(JSONObject(json).toString())
    }
}
