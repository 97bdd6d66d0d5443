/*
 * Binds BaseStorage to the AcceptedTerms model under the fixed key ACCEPTED_TERMS, using the
 * injected reactive storage.
 */
package app.terms

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage
import tnc.data.model.AcceptedTerms

@Singleton
class AcceptedTermsStorage(
    reactiveStorage: ReactiveStorage
) : BaseStorage<AcceptedTerms>(
    reactiveStorage,
    "ACCEPTED_TERMS",
    AcceptedTerms::class.java
)
