/*
 * Keeps a single Radar value in ReactiveStorage under the key LOCAL_RADAR, as a singleton
 * BaseStorage.
 */
package app.jalterel

import javax.inject.Singleton
import radar.Radar
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class LocalJalteRel(reactiveStorage: ReactiveStorage) : BaseStorage<Radar>(reactiveStorage, "LOCAL_RADAR", Radar::class.java)
