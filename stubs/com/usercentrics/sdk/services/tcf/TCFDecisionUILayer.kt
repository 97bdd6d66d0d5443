// Stand-in for the Usercentrics consent SDK's TCF layer names (not served): the banner layer that
// a TCF decision was taken on.
package com.usercentrics.sdk.services.tcf

enum class TCFDecisionUILayer { FIRST_LAYER, SECOND_LAYER }
