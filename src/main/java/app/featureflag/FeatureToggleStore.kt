/*
 * Backs FeaturesForLocation with BaseStorage, passing the ReactiveStorage, the string
 * "FEATURE_TOGGLE" and the class token.
 */
package app.featureflag

import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class FeatureToggleStore(reactiveStorage: ReactiveStorage) :
    BaseStorage<FeaturesForLocation>(reactiveStorage, "FEATURE_TOGGLE", FeaturesForLocation::class.java)
