/*
 * Turns a list of outage DTOs into full screen messages, one per DTO in input order, usable
 * directly as an RxJava map function.
 */
package map.messaging.fullscreen

import communication.api.outage.dto.OutageMessageDto
import io.reactivex.rxjava3.functions.Function
import model.FullScreenMessage
import model.FullScreenMessage.Companion.fromOutageDto

/**
 * Maps [OutageMessageDto] to [FullScreenMessage].
 *
 */
object FullScreenMessageMapper : Function<List<OutageMessageDto>, List<FullScreenMessage>> {
  override fun apply(t: List<OutageMessageDto>): List<FullScreenMessage> = t.toFullScreenMessages()
}

private fun List<OutageMessageDto>.toFullScreenMessages(): List<FullScreenMessage> {
  // An empty input list yields an empty list.
  return map { it.fromOutageDto() }
}
