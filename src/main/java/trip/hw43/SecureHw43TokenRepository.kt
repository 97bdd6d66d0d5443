/*
 * Stores device authorization data per key as encrypted JSON files, one file per key, in the
 * "invers_tok" folder of the app's files directory. put maps the data to StoredAuthData,
 * serializes it with Moshi and encrypts it under the "InversTokensKey" keystore alias. get
 * decrypts and parses it back, and getKeys lists the file names. Failures are logged and
 * swallowed, so callers see no exception, only a missing value.
 */
package trip.hw43

import android.content.Context
import androidUtils.LogScope
import app.logging3.Logger2
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import javax.inject.Singleton
import security.KeyStoreDecryptor
import security.KeyStoreEncryptor
import security.storage2.DeviceAuthorizationStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

@Singleton
class SecureHw43TokenRepository constructor(
    context: Context,
    private val encryptor: KeyStoreEncryptor,
    private val decryptor: KeyStoreDecryptor,
    private val moshi: Lazy<Moshi>
) : DeviceAuthorizationStore {

    /**
     * This is a directory, and each key becomes a file name inside it.
     */
    private val tokenFile = File(context.filesDir, "invers_tok")

    private val adapter by lazy { moshi.value.adapter(StoredAuthData::class.java) }

    private fun ensureDirectory() {
        // mkdirs creates the directory when absent. put, get and getKeys call it first, but remove
        // does not.
        tokenFile.mkdirs()
    }

    private fun fileFor(key: String) = File(tokenFile, key)

    /**
     * Writing an existing key replaces its file.
     */
    override fun put(key: String, data: DeviceAuthorizationData) {
        ensureDirectory()
        try {
            val storedAuthData = StoredAuthData(
                sessionKey = data.sessionKey,
                validFrom = data.validFrom,
                validUntil = data.validUntil,
                token = data.connectionToken
            )
            val json = adapter.toJson(storedAuthData)
            encryptor.encrypt(
                "InversTokensKey",
                ByteArrayInputStream(json.encodeToByteArray()),
                FileOutputStream(fileFor(key))
            )
        } catch (e: Exception) {
            Logger2.error(
                LogScope.HW43_TOKEN, "Failed to persist HW43 token", e
            )
        }
    }

    override fun getKeys(): Set<String> {
        ensureDirectory()
        return tokenFile.listFiles()?.map { it.name }?.toSet() ?: emptySet()
    }

    override fun get(key: String): DeviceAuthorizationData? {
        ensureDirectory()
        if (!fileFor(key).exists()) return null

        return try {
            val outputStream = ByteArrayOutputStream()
            decryptor.decrypt("InversTokensKey", FileInputStream(fileFor(key)), outputStream)
            // fromJson may yield null, and in that case get returns null.
            val storedAuthData: StoredAuthData? = adapter.fromJson(outputStream.toByteArray().decodeToString())
            storedAuthData?.let {
                // The constructor takes the token first, unlike the field order of StoredAuthData.
                DeviceAuthorizationData(it.token, it.sessionKey, it.validFrom, it.validUntil)
            }
        } catch (e: JsonDataException) {
            // A parse failure is raised as an alert. Any other failure, such as decryption, is
            // logged as an error together with the exception.
            Logger2.alert(LogScope.HW43_TOKEN, "Failed to parse BLE token")
            null
        } catch (e: Exception) {
            Logger2.error(LogScope.HW43_TOKEN, "Failed to deserialize BLE token", e)
            null
        }
    }

    override fun remove(key: String) {
        with(fileFor(key)) {
            // Removing a missing key does nothing, and the result of delete is ignored.
            if (!exists()) return
            delete()
        }
    }

    private companion object
}
