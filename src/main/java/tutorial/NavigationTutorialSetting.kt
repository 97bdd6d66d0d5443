/*
 * Boolean setting kept in the reactive storage under the SHOW_NAVIGATION_TUTORIAL key.
 */
package tutorial

import scopes.Injectable
import storage.BaseStorage
import storage.ReactiveStorage

@Injectable
class NavigationTutorialSetting(reactiveStorage: ReactiveStorage) : BaseStorage<Boolean>(
    reactiveStorage,
    "SHOW_NAVIGATION_TUTORIAL",
    Boolean::class.java
)
