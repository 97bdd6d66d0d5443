/*
 * Runs the trip configuration reducer and TordaVanEpic.decideAction together the way a store
 * would. Each action is reduced, then decideAction is asked for the next step on the new state,
 * and that step is reduced too, until no step is decided. The decided steps are kept in steps, so
 * each test checks both the resulting state and what the flow asked for. States are values: a test
 * can branch off an earlier state and keep using the original. A guard of ten steps turns a flow
 * that never waits into a failure instead of a hang.
 */
package rental.tordavan.domain.redux

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import java.util.Currency
import model.Amount
import model.CostCenter
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo
import rental.offers.TordaVanEpic
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState

/**
 * The trip configuration's state logic as its store runs it: each action is reduced, and the
 * proceed flow's next step (TordaVanEpic) is reduced in turn until the flow waits.
 */
@RunWith(RobolectricTestRunner::class)
class TordaVanReducerTest {
    /**
     * 50 EUR, the selected preauthorization amount every state starts with; it comes back in
     * RequestPreauthInfo.
     */
    private val amount = Amount(50.0, Currency.getInstance("EUR"))

    private fun account(id: Long, costCenters: List<CostCenter>) = Account(
        id, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, costCenters, "Account", emptySet(), "profile-$id",
        PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false,
    )

    /**
     * By default the account has no cost centers, so the cost center step is skipped.
     */
    private fun state(costCenters: List<CostCenter> = emptyList()) = TordaVanState(
        vehicle = testVehicle(),
        rentalOffersState = RentalOffersState.Hide,
        torbeRo = TorbeRo.ShortTermTorbeRo.SingleAccount(account(7, costCenters)),
        selectedPreauthorizationAmount = amount,
    )

    /**
     * Holds only the steps decided during the latest on call.
     */
    private val steps = mutableListOf<TordaVanAction>()

    /** Reduces the action, then every step that the proceed flow decides on the new states. */
    private fun TordaVanState.on(action: TordaVanAction): TordaVanState {
        // Clearing first means an empty list shows that this action led to no step.
        steps.clear()
        var state = TordaVanReducer(this, action)
        while (true) {
            // blockingGet returns null when decideAction completes empty, which is where the flow
            // waits and the current state is returned.
            val next = TordaVanEpic.decideAction(state).blockingGet() ?: return state
            steps += next
            // Example: ProceedRequested with a cost center decides SelectCostCenter, and the
            // following call decides nothing, so steps holds one item. Reaching ten items fails
            // the test.
            check(steps.size < 10) { "The proceed flow does not wait: $steps" }
            state = TordaVanReducer(state, next)
        }
    }

    @Test
    fun `the proceed flow waits for the cost center, the consent and the preauthorization, then proceeds once`() {
        // Unlike the (true, false, false) of the next test, these flags also bring in the consent
        // step.
        val preauth = TordaVanAction.PreauthEnabledChanged(true, true, true)
        // With a cost center available, the proceed stops first at selecting it.
        var state = state(listOf(CostCenter("cc"))).on(preauth).on(TordaVanAction.ProceedRequested)
        assertEquals(listOf(TordaVanAction.SelectCostCenter), steps)
        assertTrue(state.selectCostCenter)

        // Choosing the cost center moves the flow on to the consent.
        state = state.on(TordaVanAction.CostCenterUpdate(CostCenter("cc")))
        assertEquals(listOf(TordaVanAction.RequestPreauthConsent), steps)
        assertTrue(state.waitingForPreauthConsent)

        // Consent leads to the preauthorization request with the selected amount, which is also
        // stored as the requested amount.
        state = state.on(TordaVanAction.PreauthConsented)
        assertEquals(listOf(TordaVanAction.RequestPreauthInfo(amount)), steps)
        assertTrue(state.waitingForPreauthInfo)
        assertEquals(amount, state.requestedPreauthorizationAmount)

        // The success is shown first; the proceed source requests the proceed after it
        state = state.on(TordaVanAction.PreauthCreationDone(PreauthorizationCreationResult.Created.Success("uuid"), true))
        // After a plain success nothing is decided; the flow waits for ProceedRequested.
        assertEquals(emptyList<TordaVanAction>(), steps)
        assertTrue(state.confirmingSuccess)
        assertFalse(state.waitingForPreauthInfo)

        state = state.on(TordaVanAction.ProceedRequested)
        // This time the proceed is decided at once, and the uuid from the creation is kept.
        assertEquals(listOf(TordaVanAction.ShouldProceed), steps)
        assertEquals("uuid", state.authorizationUuid)

        state = state.on(TordaVanAction.Proceeded)
        // Proceeded clears shouldProceed, so no further step is decided.
        assertTrue(state.proceeded)
        assertFalse(state.shouldProceed)
        assertEquals(emptyList<TordaVanAction>(), steps)
    }

    @Test
    fun `an authentication waits for its status, and a cancelled preauthorization starts over`() {
        val url = PreauthorizationCreationResult.Created.SuccessAuthenticationRequired("uuid", "https://bank.test/3ds")
        // With no cost centers and no consent step, the proceed goes straight to the
        // preauthorization request.
        var state = state().on(TordaVanAction.PreauthEnabledChanged(true, false, false)).on(TordaVanAction.ProceedRequested)
        assertEquals(listOf(TordaVanAction.RequestPreauthInfo(amount)), steps)

        // A creation that needs authentication stores the URL, and a proceed then waits.
        state = state.on(TordaVanAction.PreauthCreationDone(url, false)).on(TordaVanAction.ProceedRequested)
        assertEquals("https://bank.test/3ds", state.preauthorizationUrl)
        assertEquals(emptyList<TordaVanAction>(), steps)

        // Requesting the status marks the state as waiting for it.
        state = state.on(TordaVanAction.RequestPreauthStatus)
        assertTrue(state.waitingForPreauthorizationStatus)
        // failed branches off; state still holds the waiting state and is used again below.
        val failed = state.on(TordaVanAction.PreauthStatusFetched(PreauthorizationStatus.Failure("declined"), false))
            .on(TordaVanAction.ProceedRequested)
        assertEquals(emptyList<TordaVanAction>(), steps)
        // A failed status clears the authentication URL, and the proceed stays waiting.
        assertNull(failed.preauthorizationUrl)

        // After a cancel the next proceed creates a new preauthorization
        failed.on(TordaVanAction.PreauthorizationCancelled).on(TordaVanAction.ProceedRequested)
        // The cancel lets the next proceed ask for a new preauthorization with the same amount.
        assertEquals(listOf(TordaVanAction.RequestPreauthInfo(amount)), steps)

        // The proceed that waited for the authentication goes on with its status
        state = state.on(TordaVanAction.PreauthStatusFetched(PreauthorizationStatus.Success.instance, true))
        assertEquals(listOf(TordaVanAction.ShouldProceed), steps)
        assertEquals(PreauthorizationStatus.Success.instance, state.preauthStatus)

        // A zero amount skips the preauthorization and proceeds
        state = state().on(TordaVanAction.PreauthEnabledChanged(true, false, false)).on(TordaVanAction.ProceedRequested)
            .on(TordaVanAction.PreauthCreationUnnecessary(PreauthorizationSkipReason.PreauthAmountZero))
        // A skip reason lets the waiting proceed go on without creating a preauthorization.
        assertEquals(listOf(TordaVanAction.ShouldProceed), steps)
        assertEquals(PreauthorizationSkipReason.PreauthAmountZero, state.preauthorizationSkipReason)
    }

    @Test
    fun `a confirmed proximity dialog is not asked for again when the vehicle's signal drops`() {
        // Without the vehicle nearby the proceed shows the proximity dialog; detecting it and
        // confirming the dialog lets the proceed go on.
        val state = state().on(TordaVanAction.ProximityStateChanged(HardwareProximityState.NOT_DETECTED))
            .on(TordaVanAction.ProceedRequested)
            .on(TordaVanAction.ProximityStateChanged(HardwareProximityState.DETECTED))
            .on(TordaVanAction.ProximityDialogConfirmed)
        assertEquals(listOf(TordaVanAction.ShouldProceed), steps)

        // Once the dialog has been confirmed, losing the signal asks for nothing again.
        state.on(TordaVanAction.ProximityStateChanged(HardwareProximityState.NOT_DETECTED))
        assertEquals(emptyList<TordaVanAction>(), steps)
    }

    @Test
    fun `dialogs that are cancelled or fatal stop the flow, and another account drops the cost center`() {
        // Cancelling the cost center choice drops both the proceed request and the selection
        // prompt.
        var state = state(listOf(CostCenter("cc"))).on(TordaVanAction.ProceedRequested).on(TordaVanAction.CostCenterCancelled)
        assertFalse(state.proceedRequested)
        assertFalse(state.selectCostCenter)
        assertEquals(emptyList<TordaVanAction>(), steps)

        state = state.on(TordaVanAction.ProximityStateChanged(HardwareProximityState.NOT_DETECTED)).on(TordaVanAction.ProceedRequested)
        // Without proximity the proceed asks for the proximity dialog before anything else.
        assertEquals(listOf(TordaVanAction.ShowProximityDialog), steps)
        // Dismissing the dialog drops the proceed request; this branch is not kept.
        assertFalse(state.on(TordaVanAction.ProximityDialogDismissed).proceedRequested)
        // The dialog is confirmed once the vehicle is near
        state = state.on(TordaVanAction.ProximityStateChanged(HardwareProximityState.DETECTED))
        // Detection alone decides nothing; the dialog still has to be confirmed.
        assertEquals(emptyList<TordaVanAction>(), steps)
        state = state.on(TordaVanAction.ProximityDialogConfirmed)
        // After the confirmation the flow moves on to the cost center the account offers.
        assertEquals(listOf(TordaVanAction.SelectCostCenter), steps)

        state = state.on(TordaVanAction.CostCenterUpdate(CostCenter("cc")))
        // Reselecting the same account keeps the chosen cost center.
        assertEquals(CostCenter("cc"), state.on(TordaVanAction.AccountSelectionChanged(state.torbeRo)).costCenter)
        val other = TorbeRo.ShortTermTorbeRo.SingleAccount(account(8, emptyList()))
        // Account 8 is a different account, so the cost center is cleared.
        assertNull(state.on(TordaVanAction.AccountSelectionChanged(other)).costCenter)

        state = state.on(TordaVanAction.ProximityStateChanged(HardwareProximityState.FATAL_ERROR)).on(TordaVanAction.ProceedRequested)
        // A fatal proximity error makes the proceed show the fatal error dialog.
        assertEquals(listOf(TordaVanAction.ShowFatalProximityError), steps)
        assertTrue(state.shouldShowProximityFatalErrorDialog)
        // A started trip marks the screen to finish.
        assertTrue(state.on(TordaVanAction.TripStarted).shouldFinish)
    }
}
