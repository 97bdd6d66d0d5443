/*
 * Wraps fetched reasons in an Optional so server results have the same type as the cached stream.
 */
package app.rental.fuel

import io.reactivex.rxjava3.functions.Function
import model.NoCardInCarReason
import rx.model.Optional
import rx.model.toOptional

object OptionalReasonsMapper : Function<List<NoCardInCarReason>, Optional<List<NoCardInCarReason>>> {

    override fun apply(t: List<NoCardInCarReason>) = t.toOptional()

}
