/*
 * Persists one String value in ReactiveStorage under the key LAST_FOCUSED_LOCAL_RADAR through
 * BaseStorage.
 */
package app.jalterel

import scopes.Injectable
import storage.BaseStorage
import storage.ReactiveStorage

@Injectable
class LastFocusedJalteRel(reactiveStorage: ReactiveStorage) : BaseStorage<String>(reactiveStorage, "LAST_FOCUSED_LOCAL_RADAR", String::class.java)
