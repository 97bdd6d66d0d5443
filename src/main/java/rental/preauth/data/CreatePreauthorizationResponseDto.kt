/*
 * Response carrying a required status plus nullable authorization UUID, webview link and localized
 * description.
 */
package rental.preauth.data

data class CreatePreauthorizationResponseDto(
    val authorizationUuid: String?,
    val status: PreauthResponseStatus,
    val webviewLink: String?,
    val localizedDescription: String?
)
