// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the account's iProov settings.
package com.ixrerex.sdk.provider

class IproovProvider(val iproovMaxAttempts: Int, val consentText: String?)
