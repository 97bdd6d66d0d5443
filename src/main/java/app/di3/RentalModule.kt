/*
 * Holds the van and pre-authorization result it is constructed with, exposing both as public
 * properties.
 */
package app.di3

import cow.rental.PreauthorizationFlowResult
import trip.model.TordaVan

class RentalModule(
    val tordaVan: TordaVan,
    val preauthorizationFlowResult: PreauthorizationFlowResult
)
