package interactors

import com.jakewharton.rxrelay3.PublishRelay
import credits.ui.webviews.WebviewType
import io.reactivex.rxjava3.core.Observable

/**
 * The credit how-to page that the user asks for (help, fuel or charge card); the credit records
 * screen's presenter opens each for the screen's country.
 */
class OpenCreditWebviewInteractor {
    private val webviewTypes = PublishRelay.create<WebviewType>()

    fun open(webviewType: WebviewType) {
        webviewTypes.accept(webviewType)
    }

    fun observeWebviewType(): Observable<WebviewType> = webviewTypes
}
