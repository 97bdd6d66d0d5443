/*
 * Opens the contact and FAQ web pages through the app's flow intents and checks the URL each web
 * view loads.
 */
package contacts

import app.injection2.ComponentHolder
import authentication.ui.awaitLoadedUrl
import contact.OpenedBy
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import webview.CustomTabLauncher

/** The contact and FAQ pages, opened with the intents of the program's contact entries and FAQ cards. */
@RunWith(RobolectricTestRunner::class)
class ContactPagesTest {

    /**
     * Builds the navigator on a plain activity set up by Robolectric, with the app's flow intents
     * and a custom-tab launcher that is created only when first asked for.
     */
    private fun navigator(): WebFlowNavigator {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        return WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
    }

    @Test
    fun `the contact deep link's form opens the contact page on its form, the FAQ card the country's FAQ`() {
        val navigator = navigator()

        val contact = Robolectric.buildActivity(ContactWebviewActivity::class.java, navigator.createIntent(Destination.Contact(OpenedBy.DEEPLINK_CONTACT_FORM))).setup().get()
        // Waits for the web view to load. The URL also serves as the assertion's message, so a
        // failure shows it.
        val contactUrl = awaitLoadedUrl(contact.baseWebViewBinding.webView)
        assertTrue(contactUrl, contactUrl.contains("/contact-us/") && contactUrl.contains("redirect=infoRequest"))

        val faq = Robolectric.buildActivity(FaqActivity::class.java, navigator.createIntent(Destination.Faq("DE"))).setup().get()
        val faqUrl = awaitLoadedUrl(faq.baseWebViewBinding.webView)
        // Country DE is expected to appear lowercased as a path segment.
        assertTrue(faqUrl, faqUrl.contains("/de/") && faqUrl.contains("/faq/"))
    }
}
