/*
 * Gives synchronous, read-only access to the current PersonalData value.
 */
package app.config

import account.PersonalData

interface PersonalDataProvider {
    val personalData: PersonalData
}
