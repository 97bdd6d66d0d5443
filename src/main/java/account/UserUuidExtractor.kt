/*
 * Maps an optional User to an optional of its uuid, carrying null through when no User is present.
 */
package account

import rx.model.Optional
import rx.model.toOptional

internal object UserUuidExtractor: io.reactivex.rxjava3.functions.Function<Optional<User>, Optional<String>> {
    override fun apply(optional: Optional<User>) = extract(optional)
    private fun extract(optional: Optional<User>): Optional<String> = Optional(optional.component1()?.uuid)

}
