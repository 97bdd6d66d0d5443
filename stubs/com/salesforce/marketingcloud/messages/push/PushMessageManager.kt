// Stand-in for the Salesforce Marketing Cloud SDK's push message manager (marketingcloudsdk, not served).
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {
    val handledMessages = mutableListOf<RemoteMessage>()

    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        handledMessages += message
        return true
    }

    companion object {
        /** Marketing Cloud pushes carry the "_sid" key with the value "SFMC". */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
