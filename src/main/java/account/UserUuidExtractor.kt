package account

import rx.model.Optional
import rx.model.toOptional

internal object UserUuidExtractor: ga.l_2<Optional<User>, Optional<String>> {
    override fun apply(optional: Optional<User>) = extract(optional)
    /**
     * An empty optional or a user without a UUID both give an empty optional.
     */
    private fun extract(optional: Optional<User>) = optional.component1()?.uuid.toOptional()

}
