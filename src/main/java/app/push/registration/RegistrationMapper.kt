/*
 * Copies a registration request's token and topics into a Registration.
 */
package app.push.registration

import push.data.RegistrationRequestDto
import push.registration.data.Registration

internal fun RegistrationRequestDto.toRegistration(): Registration = Registration(
    token = this.token,
    topics = this.topics,
)
