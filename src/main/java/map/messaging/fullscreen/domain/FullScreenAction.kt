/*
 * Closed set of display outcomes, so a when over FullScreenAction can cover each case without an
 * else branch.
 */
package map.messaging.fullscreen.domain

import model.FullScreenMessage

sealed class FullScreenAction {
  data class ShowButtonOnly(val outage: Boolean) : FullScreenAction()
  data class ShowFullScreen(val messageInfo: FullScreenMessage) : FullScreenAction()
  data class ShowInAppMessage(val messageId: String) : FullScreenAction()
  object Hide : FullScreenAction()
}
