/*
 * Loads the static how-to-earn-credits mapping, groups it into card types per legal entity, and
 * answers lookups for one entity. Because the load is wrapped in defer, each subscription builds a
 * new request through loadHowToEarnCredits.
 */
package credits.balances

import scopes.Injectable
import app.staticfiles.StaticFilesApi
import io.reactivex.rxjava3.core.Single
import app.config.ApiCallLogger
import credits.data.dto.HowToEarnCreditMappingDto
import credits.ui.records.HowToCardTypes

@Injectable
class HowToEarnCreditsProvider(
    staticFilesApi: StaticFilesApi,
    backend: ApiCallLogger
) {
    private val howToCardTypesByLegalEntity =
        Single.defer { loadHowToEarnCredits(staticFilesApi, backend) }

    /**
     * A legal entity missing from the mapping gets an empty list rather than an error.
     */
    fun howToCardTypesFor(legalEntityId: Int): Single<List<HowToCardTypes>> =
        howToCardTypesByLegalEntity.map { it[legalEntityId] ?: emptyList() }

    companion object HowToEarnCreditsMapper {
        private fun loadHowToEarnCredits(staticFilesApi: StaticFilesApi, backend: ApiCallLogger) =
            staticFilesApi.getHowToEarnCreditMapping().map {
                it.groupByLegalEntity()
            }.let {
                backend.logSingleHint(
                    it,
                    "HowToEarnCreditsProvider"
                )
            }

        /**
         * When a legal entity id appears more than once, toMap keeps the last entry.
         */
        fun List<HowToEarnCreditMappingDto>.groupByLegalEntity() =
            map { it.legalEntityId to it.toCardTypes() }
                .toMap()

        /**
         * Fuel always comes before Charge; for example, fuel and charge both true give [Fuel,
         * Charge], and both false give an empty list.
         */
        private fun HowToEarnCreditMappingDto.toCardTypes(): List<HowToCardTypes> =
            emptyList<HowToCardTypes>().run {
                if (fuel) plus(HowToCardTypes.Fuel) else this
            }.run {
                if (charge) plus(HowToCardTypes.Charge) else this
            }
    }
}
