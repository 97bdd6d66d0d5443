// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the consent text a user is shown before a face
// scan: the account's text, read as HTML; none without a provider or text.
package com.ixrerex.sdk.consent

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.ixrerex.sdk.provider.IproovProvider

object UserConsent {
    @JvmStatic
    fun getSpannedText(context: Context?, provider: IproovProvider?): Spanned? =
        provider?.consentText?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
}
