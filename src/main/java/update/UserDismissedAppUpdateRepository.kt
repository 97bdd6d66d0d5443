/*
 * Keeps the user's last update dismissal in reactive storage under one fixed key, through
 * BaseStorage.
 */
package update

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton()
class UserDismissedAppUpdateRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<AppUpdateDismissedInfo>(
        reactiveStorage,
        "USER_DISMISSED_APP_UPDATE_NOTIFICATION_TIMESTAMP",
        AppUpdateDismissedInfo::class.java)
