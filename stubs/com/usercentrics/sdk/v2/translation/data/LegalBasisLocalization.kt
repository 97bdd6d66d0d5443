// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served): the
// translated labels of the second layer, of which the layer mappers read the controller id's title.
package com.usercentrics.sdk.v2.translation.data

class LegalBasisLocalization(val labels: TranslationLabels)

class TranslationLabels(val controllerIdTitle: String)
