/*
 * Factory that gets Terms from its provider on each get and passes it, with TermsModule, to
 * provideChecker. provideChecker throws through Preconditions.checkNotNull if the module returns
 * null.
 */
package legalterms

import app.config.LegalEntityStatusSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import terms.domain.Terms

class TermsCheckerProvider(module: TermsModule, terms: Provider<Terms>) : Factory<LegalEntityStatusSource> {

    private val module = module
    private val terms = terms

    /**
     * Builds a new LegalEntityStatusSource wrapper on every call rather than reusing one.
     */
    override fun get(): LegalEntityStatusSource {
        return provideChecker(module, terms.get())
    }

    companion object {
        @JvmStatic
        fun create(module: TermsModule, terms: Provider<Terms>)
                = TermsCheckerProvider(module, terms)

        fun provideChecker(module: TermsModule, terms: Terms): LegalEntityStatusSource =
                Preconditions.checkNotNull(module.provideChecker(terms),
                        "Cannot return null from a non-@Nullable @Provides method")
    }
}
