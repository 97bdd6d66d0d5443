// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the TCF global vendor list and its localised
// declarations.
package com.usercentrics.tcf.core.model.gvl

class VendorList(val vendorListVersion: Int)

class Declarations(val language: String)
