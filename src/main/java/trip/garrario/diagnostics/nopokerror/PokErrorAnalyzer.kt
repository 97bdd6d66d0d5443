/*
 * Explains from a rental event log why a request ended with no POK and no token, or returns null.
 * describeFailure keeps only diagnostic events and takes the stretch from the last GarraRioSent to
 * the last NoPokAndTokenErrorOccurred. It then checks, in order, for a token-required request,
 * then a later PokRevokeStarted, then the error's reported validity. Events must be in log order,
 * since positions decide what counts as before or after.
 */
@file:JvmName("PokErrorAnalyzer")

package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent

// true - look for a sequence in the list after the last GarraRio that looks like this:
// garraRio -> pokRevoked -> NoPokAndTokenError
// false - if nothing matches the above criteria, return null
fun describeFailure(events: List<RentalEvent>): String? {
  // Indices below refer to this filtered list, not to events.
  val diagnves = events.filterIsInstance<RentalDiagnosticEvent>()
  val garraRioIndex = diagnves.indexOfLast { it is GarraRioSent }

  val noPokErrorIndex = diagnves.indexOfLast { it is NoPokAndTokenErrorOccurred }
  // If either event is missing, or the error came before the latest request, there is no matching
  // sequence and the result is null.
  if (garraRioIndex != -1 && noPokErrorIndex != -1 && noPokErrorIndex >= garraRioIndex) {
    // Because it starts at the last GarraRioSent, this range holds exactly one GarraRioSent, at
    // position 0, and ends with the error.
    val sendingRequestAndReceivingResponse =
        diagnves.subList(garraRioIndex, noPokErrorIndex + 1)

    if (sendingRequestAndReceivingResponse.any { it is GarraRioSent && it.tokenRequired }) {
      return "GarraRioRequest was sent with tokenRequired == true, but received no token"
    }

    val pokValid =
        sendingRequestAndReceivingResponse.indexOfFirst { it is GarraRioSent && !it.tokenRequired }
    if (pokValid == -1) {
      return null
    } else {
      // For [GarraRioSent(tokenRequired=false), PokRevokeStarted(PREPROCESS),
      // NoPokAndTokenErrorOccurred], pokValid is 0, this finds the revoke at 1, and the PREPROCESS
      // message is returned.
      val pokRevoked =
          sendingRequestAndReceivingResponse
              .withIndex()
              .filter { it.value is PokRevokeStarted && it.index > pokValid }
              .map { it.value }
              .firstOrNull() as? PokRevokeStarted
      if (pokRevoked == null) {
        // The error sits at noPokErrorIndex in the full filtered list, which is the range's last
        // element, so this cast holds.
        val noPokError =
            diagnves[noPokErrorIndex] as NoPokAndTokenErrorOccurred
        return "Unexpected permission validity change to ${noPokError.pokValidity}"
      } else {
        // The when has no else branch, so each new Reason needs its own message here to compile.
        return when (pokRevoked.reason) {
          PokRevokeStarted.Reason.LEFT_START_RENTAL_FLOW ->
              "POK is revoked due to user leaving rental flow after sending request start rental event and before we start issuing actions"

          PokRevokeStarted.Reason.NORMAL_START ->
              "POK is revoked due to normal start rental flow starting again after sending request start rental event  and before we start issuing actions"

          PokRevokeStarted.Reason.PREPROCESS ->
              "POK is revoked due to preprocessing starting after sending request start rental event  and before we start issuing actions"

          PokRevokeStarted.Reason.BEFORE_TOKEN_UPDATE ->
              "POK is revoked due to token being updated as if user were in rental right after we start request start rental event"

          PokRevokeStarted.Reason.CLEAR_SDK_AUTO_END_RENTAL ->
              "POK is revoked due to SDK instance being cleared because of auto end rental"

          PokRevokeStarted.Reason.CLEAR_SDK_START_RENTAL_FAILURE ->
              "POK is revoked due to SDK instance being cleared due to start rental failure received"

          PokRevokeStarted.Reason.CLEAR_SDK_REBUILDING ->
              "POK is revoked due to SDK instance being cleared due to SDK being rebuilt"

          PokRevokeStarted.Reason.CLEAR_SDK_LOGGED_OUT ->
              "POK is revoked due to SDK instance being cleared because user is logged out"

          PokRevokeStarted.Reason.CLEAR_SDK_DRIVER_IDLE ->
              "POK is revoked due to SDK instance being cleared because driver state is idle"

          PokRevokeStarted.Reason.CLEAR_SDK_NON_HW42_IN_STOPOVER ->
              "POK is revoked due to SDK instance being cleared because user is in non-HW42 stopover"
        }
      }
    }
  } else {
    return null
  }
}
