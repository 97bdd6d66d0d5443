/*
 * Stores one String under the key PIN_ENCRYPTED_V2, with reads and writes inherited from
 * BaseStorage.
 */
package biometrics

import storage.BaseStorage
import storage.ReactiveStorage

class EncryptedPinStorage(reactiveStorage: ReactiveStorage) :
        BaseStorage<String>(
                reactiveStorage,
                "PIN_ENCRYPTED_V2",
                String::class.java) {

    companion object

}
