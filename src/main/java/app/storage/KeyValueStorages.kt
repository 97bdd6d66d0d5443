/*
 * Holds a default key-value storage and a separate usercentrics one, so both travel together.
 */
package app.storage

class KeyValueStorages(
    val defaultKeyValueStorage: KeyValueStorage,
    val usercentricsKeyValueStorage: KeyValueStorage,
)
