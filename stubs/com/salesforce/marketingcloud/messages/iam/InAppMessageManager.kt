// Stand-in for the Salesforce Marketing Cloud SDK's in-app message manager (marketingcloudsdk, not
// served): it keeps the app's listener; the messages come from the Marketing Cloud server, which is
// not rebuilt, so none arrives; a message asked for by its id is offered to the listener and shown
// when it accepts.
package com.salesforce.marketingcloud.messages.iam

class InAppMessageManager {
    var listener: EventListener? = null
        private set

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }

    fun showMessage(id: String) {
        val message = InAppMessage(id)
        listener?.takeIf { it.shouldShowMessage(message) }?.didShowMessage(message)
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
