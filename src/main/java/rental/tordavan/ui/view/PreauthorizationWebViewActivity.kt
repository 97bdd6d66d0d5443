/*
 * Opens a given URL in the shared web-view screen and declares this screen as rental-ready. The
 * URL arrives as an intent extra that createIntent writes and onCreate reads. The rental state is
 * a fixed active state, so it never changes while this screen is open.
 */
package rental.tordavan.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource
import webview.BaseWebViewActivity

class PreauthorizationWebViewActivity : BaseWebViewActivity(), GarraRioStateSource {
    override val isRentalReady: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        AnvilInjectorHolder.anvilInjector(this, PreauthorizationWebViewActivity::class.java, this,
            Injectable::class.java)
        super.onCreate(savedInstanceState)

        // Without the extra, the activity stays open and loads nothing.
        val url = intent.getStringExtra("WEBVIEW_URL") ?: return

        fireUpWebView(url)
    }

    override val isOpenLinksInternally: Boolean = true

    /**
     * The observable emits true once and then completes.
     */
    override val rentalState: GarraRioState2 =
        GarraRioState2.Active(Observable.just(true))

    ///////////////////////////////////////////////////////////////////////////
    // Common builder
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        // The extra key must match the one read in onCreate.
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, PreauthorizationWebViewActivity::class.java)
                .putExtra("WEBVIEW_URL", url)
    }
}
