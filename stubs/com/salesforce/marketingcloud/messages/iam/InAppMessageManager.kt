// Stand-in for the Salesforce Marketing Cloud SDK's in-app message manager (marketingcloudsdk, not
// served): it keeps the app's listener; the messages come from the Marketing Cloud server, which is
// not rebuilt, so none arrives.
package com.salesforce.marketingcloud.messages.iam

class InAppMessageManager {
    var listener: EventListener? = null
        private set

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }

    interface EventListener {
        fun shouldShowMessage(message: InAppMessage): Boolean
        fun didShowMessage(message: InAppMessage)
        fun didCloseMessage(message: InAppMessage)
    }
}

class InAppMessage(private val id: String) {
    fun id(): String = id
}
