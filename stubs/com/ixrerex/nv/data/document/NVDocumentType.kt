// Stand-in for part of the identity-verification SDK (com.ixrerex, not served): the kinds of
// document a scan can be preselected to.
package com.ixrerex.nv.data.document

enum class NVDocumentType { PASSPORT, DRIVER_LICENSE, IDENTITY_CARD, VISA }
