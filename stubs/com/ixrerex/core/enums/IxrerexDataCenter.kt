// Stand-in for part of the identity-verification SDK (com.ixrerex, not served): the data centers a
// verification can be sent to.
package com.ixrerex.core.enums

enum class IxrerexDataCenter { US, EU, SG }
