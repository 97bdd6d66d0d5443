/*
 * Posts a cleanliness rating and returns the call as wrapped by the authenticated call wrapper's
 * wrapCompletable.
 */
package app.rating

import api.CleanlinessApi
import cleanliness.data.RatingDto
import communication.net.AuthenticatedCallWrapper
import scopes.Injectable

@Injectable
class RatingSubmitter(
    private val cleanlinessApi: CleanlinessApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {
    fun submitRating(rating: RatingDto) =
        authenticatedCallWrapper.wrapCompletable(cleanlinessApi.postRating(rating))
}
