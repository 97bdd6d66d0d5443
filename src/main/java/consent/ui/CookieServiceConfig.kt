/*
 * Bundles a cookie information service with a logger and the logger level to use with it.
 */
package consent.ui

import app.logging.Logger2
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import com.usercentrics.sdk.v2.cookie.service.CookieInformationService

internal class CookieServiceConfig(
    val cookieInformationService: CookieInformationService,
    private val logger: Logger2,
    val loggerLevel: UsercentricsLoggerLevel
)
