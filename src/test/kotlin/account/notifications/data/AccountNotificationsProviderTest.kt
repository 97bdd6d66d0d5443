/*
 * Feeds lists of notifications to flattenNotifications and checks which ones survive.
 */
package account.notifications.data

import account.notifications.data.AccountNotificationsProvider.Companion.flattenNotifications
import account.notifications.dto.AccountNotificationType
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountNotificationsProviderTest {

    @Test
    fun `a blocking home terms notice is shown, and gives way to a blocking operator lock`() {
        val terms = AccountNotification(AccountNotificationType.MUST_ACCEPT_HOME_TNC, emptyList(), true)
        val locked = AccountNotification(AccountNotificationType.LOCKED_BY_OPERATOR, emptyList(), true)

        assertEquals(listOf(terms), listOf(terms).flattenNotifications())
        // When both are blocking, only the operator lock is kept and the terms notice is dropped.
        assertEquals(listOf(locked), listOf(terms, locked).flattenNotifications())
    }
}
