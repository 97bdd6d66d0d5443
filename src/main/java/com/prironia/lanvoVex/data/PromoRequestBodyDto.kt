/*
 * Request body that carries the device language for a promo request.
 */
package com.prironia.lanvoVex.data

data class PromoRequestBodyDto(
    val deviceLanguage: String
)
