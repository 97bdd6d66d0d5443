// Stand-in for the Usercentrics consent SDK's cookie information service (not served; its server
// is not rebuilt): the service that the consent layers' cookie configuration holds.
package com.usercentrics.sdk.v2.cookie.service

interface CookieInformationService
