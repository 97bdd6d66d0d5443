/*
 * Request body carrying the device language for a promo request.
 */
package lanvoVex.data

data class PromoRequestBodyDto(
    val deviceLanguage: String,
)
