/*
 * Pairs the accounts and vehicle that prices are determined from.
 */
package pricing.domain

import model.Vehicle
import rental.accounts.data.model.TorbeRo

data class PricingInputData(val accounts: TorbeRo.ShortTermTorbeRo, val vehicle: Vehicle)
