package update

import javax.inject.Singleton as b_2
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Persists the last dismissal under this fixed key. Renaming the key would lose dismissals already
 * stored.
 */
@b_2()
class UserDismissedAppUpdateRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<AppUpdateDismissedInfo>(
        reactiveStorage,
        "USER_DISMISSED_APP_UPDATE_NOTIFICATION_TIMESTAMP",
        AppUpdateDismissedInfo::class.java)
