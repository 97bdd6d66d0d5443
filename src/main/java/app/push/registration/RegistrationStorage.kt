/*
 * Stores Registration through BaseStorage, passing it the reactive storage, the string
 * PUSH_REGISTRATION and the Registration class.
 */
package app.push.registration

import push.registration.data.Registration
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class RegistrationStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<Registration>(reactiveStorage, "PUSH_REGISTRATION", Registration::class.java)
