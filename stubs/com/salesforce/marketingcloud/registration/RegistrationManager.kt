// Stand-in for the Salesforce Marketing Cloud SDK's registration manager (marketingcloudsdk, not
// served): an edit sets the contact key on commit; the registration server is not rebuilt, so
// nothing is sent.
package com.salesforce.marketingcloud.registration

class RegistrationManager {
    var contactKey: String? = null
        private set

    fun edit() = Editor()

    inner class Editor {
        private var pendingContactKey: String? = null

        fun setContactKey(contactKey: String) = apply { pendingContactKey = contactKey }

        fun commit(): Boolean {
            pendingContactKey?.let { contactKey = it }
            return true
        }
    }
}
