package credits.ui.records

import credits.ui.webviews.WebviewType

/**
 * Opens the credit how-to page of the given kind for a country (the credit records screen).
 */
interface OpenCreditWebviewView {
    fun openWebview(webviewType: WebviewType, countryCode: String)
}
