/*
 * Fills the legalTextUtil field of a TordaVanListView: injectMembers takes a LegalTextLinkifier
 * from the provider on each call and assigns it through injectLegalTextUtil, which can also be
 * called directly with a ready instance.
 */
package rental.tordavan.ui.view

import dagger.MembersInjector
import legal2.LegalTextLinkifier
import javax.inject.Provider

class TordaVanListViewInjector(private val legalTextUtil: Provider<LegalTextLinkifier>) : MembersInjector<TordaVanListView> {
    override fun injectMembers(instance: TordaVanListView) {
        injectLegalTextUtil(instance, legalTextUtil.get())
    }

    companion object {
        @JvmStatic
        fun create(legalTextUtil: Provider<LegalTextLinkifier>): MembersInjector<TordaVanListView> = TordaVanListViewInjector(legalTextUtil)

        fun injectLegalTextUtil(instance: TordaVanListView, legalTextUtil: LegalTextLinkifier) {
            instance.legalTextUtil = legalTextUtil
        }
    }
}
