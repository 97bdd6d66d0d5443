// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the TCF purposes, features, stacks and vendors
// that the consent cards show.
package com.usercentrics.sdk.services.tcf.interfaces

class TCFPurpose(
    val id: Int,
    val name: String,
    val description: String,
    val isSensitive: Boolean,
    val showConsentToggle: Boolean,
    val showLegitimateInterestToggle: Boolean,
    val dataCategories: List<String>,
    val number: Int?,
)

class TCFSpecialFeature(
    val id: Int,
    val name: String,
    val description: String,
    val isSensitive: Boolean,
    val dataCategories: List<String>,
)

class TCFStack(val id: Int, val name: String, val description: String)

class TCFVendor(
    val id: Int,
    val name: String,
    val showConsentToggle: Boolean,
    val showLegitimateInterestToggle: Boolean,
)

class TCFSpecialPurpose(val id: Int, val name: String, val purposeIds: List<Int>, val description: String)

class TCFFeature(val id: Int, val name: String, val purposeIds: List<Int>, val description: String)
