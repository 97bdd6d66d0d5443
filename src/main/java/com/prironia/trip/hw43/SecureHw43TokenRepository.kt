/*
 * Stores Invers DeviceAuthorizationData as encrypted JSON, one file per key, in "invers_tok" under
 * the app's files directory. store copies the fields into StoredAuthData, serializes them with the
 * Moshi adapter and encrypts the JSON under ENCRYPTION_ALIAS into the key's file. get decrypts,
 * parses and rebuilds the object, keys lists the file names, and remove deletes a file. store and
 * get log errors instead of throwing, so store may leave nothing written and get then returns
 * null.
 */
package com.prironia.trip.hw43

import android.content.Context
import sysalio.velbetia.sdk.crypto.Decryptor
import sysalio.velbetia.sdk.crypto.Encryptor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.tokenstorage.AuthorizationDataStorage
import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.utils.LogScope
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.ByteArrayOutputStream
import java.io.File

internal class SecureHw43TokenRepository(
    context: Context,
    private val encryptor: Encryptor,
    private val decryptor: Decryptor,
) : AuthorizationDataStorage {

    private val storageDirectory: File = File(context.filesDir, "invers_tok")

    /**
     * Built once, on first use, from getMoshi().
     */
    private val adapter: JsonAdapter<StoredAuthData> by lazy {
        getMoshi().value.adapter(StoredAuthData::class.java)
    }

    /**
     * Called by store, keys and get but not by remove.
     */
    private fun ensureDirectory() {
        storageDirectory.mkdirs()
    }

    /**
     * The key is used unchanged as the file name, so every file in the directory is reported by
     * keys.
     */
    private fun fileFor(key: String): File = File(storageDirectory, key)

    private fun storedAuthAdapter(): JsonAdapter<StoredAuthData> {
        return adapter
    }

    /**
     * Any existing file for the key is overwritten, because outputStream() truncates it.
     */
    override fun store(key: String, data: DeviceAuthorizationData) {
        ensureDirectory()
        try {
            val json = storedAuthAdapter().toJson(
                StoredAuthData(
                    sessionKey = data.sessionKey,
                    validFrom = data.validFrom,
                    validUntil = data.validUntil,
                    token = data.token
                )
            )
            encryptor.encrypt(ENCRYPTION_ALIAS, json.byteInputStream(), fileFor(key).outputStream())
        } catch (e: Exception) {
            Logger.error(LogScope.HW43_TOKEN, "Failed to persist HW43 token", e)
        }
    }

    override fun keys(): Set<String> {
        ensureDirectory()
        // listFiles returns null if the directory cannot be listed, which yields an empty set.
        return storageDirectory.listFiles()?.map { it.name }?.toSet().orEmpty()
    }

    override fun get(key: String): DeviceAuthorizationData? {
        ensureDirectory()
        // A missing file returns null, and a null from fromJson also leaves get returning null.
        // The constructor takes token first, an order different from StoredAuthData's.
        if (!fileFor(key).exists()) return null
        return try {
            val outputStream = ByteArrayOutputStream()
            decryptor.decrypt(
                ENCRYPTION_ALIAS,
                fileFor(key).inputStream(),
                outputStream
            )
            val json = outputStream.toByteArray().decodeToString()
            storedAuthAdapter().fromJson(json)?.let {
                return DeviceAuthorizationData(
                    it.token,
                    it.sessionKey,
                    it.validFrom,
                    it.validUntil
                )
            }
        } catch (e: JsonDataException) {
            Logger.error(LogScope.HW43_TOKEN, "Failed to parse BLE token")
            null
        } catch (e: Exception) {
            Logger.error(LogScope.HW43_TOKEN, "Failed to deserialize BLE token", e)
            null
        }
    }

    /**
     * Does nothing if the key has no file.
     */
    override fun remove(key: String) {
        if (!fileFor(key).exists()) return
        fileFor(key).delete()
    }

    private companion object {
        /**
         * Must be the same for encrypt and decrypt, or stored files can no longer be read.
         */
        private const val ENCRYPTION_ALIAS = "InversTokensKey"
    }
}
