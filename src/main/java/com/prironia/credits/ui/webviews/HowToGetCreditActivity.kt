/*
 * Shows a help web page about using or earning credits. Callers build the launch intent with
 * createIntent, passing a page type and a country code. onCreate injects dependencies, passes the
 * same two extra keys to d.a and d.b, and builds the page URL from the host given by env.j(), the
 * country code, a locale segment and the type's path. The page type travels in the intent as a
 * Parcelable that stores only its constant name.
 */
package com.prironia.credits.ui.webviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import sysalio.velbetia.sdk.b90.a
import sysalio.velbetia.sdk.fq.w
import sysalio.velbetia.sdk.jq.d
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class HowToGetCreditActivity : BaseWebViewActivity(true) {

    companion object {
        private const val EXTRA_WEBVIEW_TYPE = "EXTRA_WEBVIEW_TYPE"
        private const val EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE"

        fun createIntent(context: Context, webviewType: WebviewType, countryCode: String): Intent {
            return Intent(context, HowToGetCreditActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra. Enums are also Serializable,
                // so without the cast the call would be ambiguous.
                putExtra(EXTRA_WEBVIEW_TYPE, webviewType as Parcelable)
                putExtra(EXTRA_COUNTRY_CODE, countryCode)
            }
        }
    }

    @a
    enum class WebviewType(val path: String) : Parcelable {
        Learn("what-can-i-use-credits-for"),
        Fuel("fuel-to-earn-credit"),
        Charge("charge-to-earn-credit");

        override fun describeContents() = 0

        /**
         * Only the constant name is written, and createFromParcel resolves it with valueOf, so
         * renaming a constant breaks any parcel written under the old name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

        @Suppress("unused")
        private class WebviewCreator : Parcelable.Creator<WebviewType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WebviewType>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebviewType> = WebviewCreator()
        }
    }

    @Inject
    lateinit var localeProvider: w

    override val isAllowedRedirection: ((Uri) -> Boolean)?
        get() = { _ -> true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before localeProvider is read below, or the lateinit access throws.
        component().inject(this)

        val webviewType: WebviewType = d.a(intent, EXTRA_WEBVIEW_TYPE)
        val countryCode = d.b(intent, EXTRA_COUNTRY_CODE)

        val url = "https://${env.j()}/$countryCode/${localeProvider.a()}/${webviewType.path}/"
        loadUrl(url)
    }
}
