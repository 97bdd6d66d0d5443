/*
 * Turns legal text into a Spanned whose links point at the global terms URI resolved for the given
 * legal entity. Offer text first has _preauthValue_ filled with the preauth amount and each other
 * %{...} token replaced by "?", then goes the same way as plain legal text.
 */
package legal2

import android.net.Uri
import android.text.Spanned
import androidUtils.LogScope
import app.config.DeepLinkResolver
import app.info.display.AddressFormatter
import app.info.display.HtmlCompat as HtmlConverter
import app.logging3.Logger2
import javax.inject.Singleton
import location.legalentities.LegalEntity
import pricing.data.FlexPriceOffer

@Singleton
class LegalTextLinkifier(private val environment: DeepLinkResolver) {

    fun linkifyLegalText(legalText: String, legalEntity: LegalEntity): Spanned {
        val termsLink = environment.buildUri(DeepLinkResolver.Destination.GlobalTerms(legalEntity))

        return linkify(legalText, termsLink)
    }

    fun linkifyOffer(offer: FlexPriceOffer, legalEntity: LegalEntity): Spanned {
        // Example: "Hold of %{amt}" becomes "Hold of ?".
        val modifiedLegalText = offer.legalDescription.replace("_preauthValue_", offer.preauthAmount.toString())
            .replace(Regex("""%\{[^\}]+\}"""), "?")

        return linkifyLegalText(modifiedLegalText, legalEntity)
    }

    companion object {
        fun linkify(legalText: String, termsLink: Uri): Spanned {
            return try {
                HtmlConverter.parseHtml(AddressFormatter.linkifyArgs(legalText, termsLink.toString()))
            } catch (throwable: Exception) {
                Logger2.info(LogScope.FLEX_PRICE, "Failed to linkify the legal text", throwable)
                HtmlConverter.parseHtml(legalText)
            }
        }
    }
}
