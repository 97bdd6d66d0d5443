/*
 * Loads the account-deletion reasons. loadReasons turns the helper's upper-case language label
 * into a locale tag and fetches the reasons for that tag. It then maps each DTO key, in order,
 * into a reason holding its slug and text.
 */
package welsaza

import account.deletion.internal.data.AccountWelsaZaDto
import accountdeletion.AccountDeletionReason
import app.info.display.LocaleHelper
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton

@Singleton
class AccountWelsaZaRepository(
    private val localeProvider: LocaleHelper,
    private val api: AccountWelsaZaApi,
) {

    fun loadReasons(): Single<List<AccountDeletionReason>> {
        // toLocaleTag runs while the arguments are evaluated, before the Single exists, so an
        // unsupported language throws straight from loadReasons rather than as an error emitted by
        // the Single.
        return api.fetchReasons(localeProvider.getUpperCaseLabel().toLocaleTag()).map { it.toReasonItems() }
    }

    companion object {
        private fun AccountWelsaZaDto.toReasonItems(): List<AccountDeletionReason> {
            return keys.map {
                AccountDeletionReason(
                    slug = it.slug,
                    text = it.text,
                )
            }
        }

        // Maps an upper-case language code to the locale tag sent to the reasons endpoint.
        private fun String.toLocaleTag(): String {
            // For example, "EN" becomes "en-US" and "DA" becomes "da-DK". Matching is
            // case-sensitive, so "en" throws.
            return when (this) {
                "DE" -> "de-DE"
                "FR" -> "fr-FR"
                "EN" -> "en-US"
                "ES" -> "es-ES"
                "NL" -> "nl-NL"
                "IT" -> "it-IT"
                "DA" -> "da-DK"
                "HU" -> "hu-HU"
                else -> throw IllegalStateException("Unsupported language")
            }
        }
    }
}
