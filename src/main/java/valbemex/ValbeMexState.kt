/*
 * A sealed set of ValbeMexState values made of four stateless objects and three data classes, all
 * three of which carry isRereserving.
 */
package valbemex

import android.annotation.SuppressLint

import rental.accounts.data.model.TorbeRo

import reservation.valbemex.data.ValbeMexPriceOffer

sealed class ValbeMexState {

    object Empty : ValbeMexState()

    object Unavailable : ValbeMexState()

    object PriceFetching : ValbeMexState()

    object Completed : ValbeMexState()

    data class PriceFetchingFailed(
        val isRereserving: Boolean,
    ) : ValbeMexState()

    data class ValbeMexLoading(
        val isRereserving: Boolean,
    ) : ValbeMexState()

    /**
     * Only this state holds price offers, payment accounts and the nested DialogState.
     */
    data class ValbeMexContent(
        val isRereserving: Boolean,
        val priceOffers: List<ValbeMexPriceOffer>,
        val paymentAccounts: TorbeRo.ShortTermTorbeRo,
        val dialogState: DialogState,
    ) : ValbeMexState()

    @SuppressLint("MissingDoc")
    sealed class DialogState {
        object DialogShown : DialogState()

        object DialogDismissed : DialogState()
    }

}
